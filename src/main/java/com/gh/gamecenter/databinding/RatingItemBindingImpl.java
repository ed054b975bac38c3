/*
 * Binds a Rating to the rating summary layout and forwards two of its comments to included
 * comment-item bindings. setRating only marks a dirty bit. executeBindings reads the rating once,
 * uses the comment count to choose between showing the average score and a fixed too-few-ratings
 * state, toggles section visibility, and hands the Star data to each progress bar through
 * RatingFragment.setStarProgress. The two child bindings are managed as part of this one:
 * invalidateAll and hasPendingBindings reach into them, and executeBindings runs their passes
 * after its own.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gh.common.databind.BindingAdapters;
import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.MeEntity;
import com.gh.gamecenter.entity.Rating;
import com.gh.gamecenter.entity.RatingComment;
import com.gh.gamecenter.entity.Star;
import com.gh.gamecenter.gamedetail.rating.RatingFragment;

public class RatingItemBindingImpl extends RatingItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Reserves 26 binding slots. Slot 11 includes rating_comment_item twice, and those two
        // child bindings land in slots 15 and 16.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(11, new String[]{"rating_comment_item", "rating_comment_item"},
            new int[]{15, 16}, new int[]{R.layout.rating_comment_item, R.layout.rating_comment_item});
        // Views located only by id occupy slots 17 to 25. Lower slots hold bound views and the
        // included bindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.star_layout, 17);
        sViewsWithIds.put(R.id.star_count_layout, 18);
        sViewsWithIds.put(R.id.star_icon, 19);
        sViewsWithIds.put(R.id.score_label, 20);
        sViewsWithIds.put(R.id.star_label, 21);
        sViewsWithIds.put(R.id.score_icon, 22);
        sViewsWithIds.put(R.id.comment_count_text, 23);
        sViewsWithIds.put(R.id.score_text, 24);
        sViewsWithIds.put(R.id.tips_text, 25);
    }
    /**
     * These views are bound but have no field in the base class, so they are kept privately.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView fewRatingsText;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout commentLayout;
    @NonNull
    private final android.widget.LinearLayout commentsContainer;
    @NonNull
    private final android.widget.TextView serviceCommentTitle;
    @NonNull
    private final android.widget.TextView myCommentTitle;
    @NonNull
    private final android.widget.RelativeLayout moreCommentsLayout;
    @NonNull
    private final android.widget.LinearLayout scoreLayout;
    @NonNull
    private final android.widget.TextView scoreValueText;
    @NonNull
    private final android.widget.LinearLayout rateEntryLayout;

    public RatingItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    /**
     * A local field count of 2 registers the two child bindings as observable fields 0 and 1,
     * which onFieldChange routes by that index.
     */
    private RatingItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (com.gh.gamecenter.databinding.RatingCommentItemBinding) bindings[16]
            , (com.gh.gamecenter.databinding.RatingCommentItemBinding) bindings[15]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[21]
            );
        // Links the included bindings to this one as their containing binding, so their rebinds
        // are carried out through this binding's pass.
        setContainedBinding(this.myCommentBinding);
        setContainedBinding(this.serviceCommentBinding);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.fewRatingsText = (android.widget.TextView) bindings[1];
        this.fewRatingsText.setTag(null);
        this.commentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[10];
        this.commentLayout.setTag(null);
        this.commentsContainer = (android.widget.LinearLayout) bindings[11];
        this.commentsContainer.setTag(null);
        this.serviceCommentTitle = (android.widget.TextView) bindings[12];
        this.serviceCommentTitle.setTag(null);
        this.myCommentTitle = (android.widget.TextView) bindings[13];
        this.myCommentTitle.setTag(null);
        this.moreCommentsLayout = (android.widget.RelativeLayout) bindings[14];
        this.moreCommentsLayout.setTag(null);
        this.scoreLayout = (android.widget.LinearLayout) bindings[2];
        this.scoreLayout.setTag(null);
        this.scoreValueText = (android.widget.TextView) bindings[3];
        this.scoreValueText.setTag(null);
        this.rateEntryLayout = (android.widget.LinearLayout) bindings[9];
        this.rateEntryLayout.setTag(null);
        this.progressBar1.setTag(null);
        this.progressBar2.setTag(null);
        this.progressBar3.setTag(null);
        this.progressBar4.setTag(null);
        this.progressBar5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit. Together with the rating bit 0x4 it forms the 0xc
                // mask that executeBindings tests.
                mDirtyFlags = 0x8L;
        }
        // Children are invalidated too, so that a full refresh also redraws both comment views.
        serviceCommentBinding.invalidateAll();
        myCommentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending when this binding or either child still has work to do.
        if (serviceCommentBinding.hasPendingBindings()) {
            return true;
        }
        if (myCommentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // Field 0 is the "my comment" binding and field 1 is the service comment binding. Other
        // ids are not tracked.
        switch (localFieldId) {
        case 0 :
            return onChangeMyComment((com.gh.gamecenter.databinding.RatingCommentItemBinding) variable, variableId);
        case 1 :
            return onChangeServiceComment((com.gh.gamecenter.databinding.RatingCommentItemBinding) variable, variableId);
        }
        return false;
    }

    @Override
    public void setRating(@Nullable Rating rating) {
        // Views are not touched here; the new rating, which may be null, is applied on the next
        // executeBindings.
        this.rating = rating;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    private boolean onChangeMyComment(RatingCommentItemBinding MyComment, int fieldId) {
        // Only a field id of 0 is treated as a change; any other property id of the child is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeServiceComment(RatingCommentItemBinding ServiceComment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets a setRating call made during this pass
            // schedule another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        Rating rating = this.rating;
        Star ratingGetStar = null;
        RatingComment ratingGetMyComment = null;
        RatingComment ratingGetServiceComment = null;
        boolean ratingExistComment = false;
        boolean ratingGetIgnoreCommentNot = false;
        boolean ratingGetMyCommentNotNull = false;
        boolean ratingGetCommentCountLe3 = false;
        boolean ratingGetCommentCountGt3 = false;
        boolean ratingGetServiceCommentNotNull = false;
        boolean userMeIsCommentedNot = false;
        int scoreTextSize = 0;


        // Passes when the rating changed (0x4) or everything was invalidated (0x8).
        if ((dirtyFlags & 0xcL) != 0) {
                boolean ratingGetIgnoreComment = false;
                MeEntity ratingGetMe = null;
                int ratingGetCommentCount = 0;

                // With a null rating the count is 0, so the too-few-ratings text shows. The
                // comment section's flag is true, both comments are null, and the rate entry is
                // shown because there is no user data.
                if (rating != null) {
                    // read rating.getIgnoreComment()
                    ratingGetIgnoreComment = rating.getIgnoreComment();
                    // read rating.getStar()
                    ratingGetStar = rating.getStar();
                    // read rating.getMyComment()
                    ratingGetMyComment = rating.getMyComment();
                    // read rating.getCommentCount()
                    ratingGetCommentCount = rating.getCommentCount();
                    // read rating.getServiceComment()
                    ratingGetServiceComment = rating.getServiceComment();
                    // read rating.getMe()
                    ratingGetMe = rating.getMe();
                    // read rating.isExistComment()
                    ratingExistComment = rating.isExistComment();
                }


                // read !rating.getIgnoreComment()
                ratingGetIgnoreCommentNot = !ratingGetIgnoreComment;
                // read rating.getMyComment() != null
                ratingGetMyCommentNotNull = ratingGetMyComment != null;
                // read rating.getCommentCount() <= 3
                ratingGetCommentCountLe3 = ratingGetCommentCount <= 3;
                // read rating.getCommentCount() > 3
                ratingGetCommentCountGt3 = ratingGetCommentCount > 3;
                // read rating.getServiceComment() != null
                ratingGetServiceCommentNotNull = ratingGetServiceComment != null;
                // 0x200 marks that the average score is read below
                if((dirtyFlags & 0xcL) != 0) {
                    // Example: a count of 4 sets 0x200, so the average is read below. A count of
                    // exactly 3 sets 0x100 instead, and the average is never read.
                    if(ratingGetCommentCountGt3) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read !(rating.getMe() != null ? rating.getMe().isCommented() : false)
                    userMeIsCommentedNot = !((ratingGetMe != null) ? (ratingGetMe.isCommented()) : (false));
                    // read rating.getCommentCount() > 3 ? 18 : 8
                    scoreTextSize = (ratingGetCommentCountGt3) ? (18) : (8);
            }
        float ratingGetStarGetAverage = 0;
        boolean ratingGetStarGetAverageEquals10 = false;
        // The average is read only when the score will be displayed, that is, when the count is
        // above 3.
        if ((dirtyFlags & 0x200L) != 0) {

                    if (rating != null) {
                        // Reads the star data again, so this block works from the rating itself.
                        // It yields the same object as the earlier read.
                        ratingGetStar = rating.getStar();
                    }
                    // read rating.getStar().getAverage()
                    ratingGetStarGetAverage = (ratingGetStar != null) ? (ratingGetStar.getAverage()) : (0);
                    // read rating.getStar().getAverage() == 10f
                    ratingGetStarGetAverageEquals10 = ratingGetStarGetAverage == 10f;
                if((dirtyFlags & 0x200L) != 0) {
                    // 0x10 selects plain float-to-string conversion, for example 8.5f gives "8.5".
                    // An exact 10 skips it and is shown as "10" rather than "10.0".
                    if(ratingGetStarGetAverageEquals10) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            }
        // read rating.getStar().getAverage() + ""
        String ratingGetStarGetAverageString = (dirtyFlags & 0x10L) != 0 ? "" + ratingGetStarGetAverage : null;
        // When the average was not read (0x200 unset), the string is forced to null whatever the
        // earlier line produced.
        if ((dirtyFlags & 0x200L) != 0) {
                if (ratingGetStarGetAverageEquals10) {
                    ratingGetStarGetAverageString = "10";
                }
        } else {
                ratingGetStarGetAverageString = null;
        }
        // Example: with a count of 2 the value is the fixed too-few-ratings text. With a count of
        // 5 and an average of 7.5 it is "7.5". It stays null when neither dirty bit is set.
        String scoreValue = (dirtyFlags & 0xcL) != 0 ? (ratingGetCommentCountGt3 ? ratingGetStarGetAverageString : "评分过少") : null;
        if ((dirtyFlags & 0xcL) != 0) {
                // Null comments are passed through as well; the children apply them in their own
                // passes at the end of this method.
                this.myCommentBinding.setComment(ratingGetMyComment);
                this.serviceCommentBinding.setComment(ratingGetServiceComment);
                // fewRatingsText uses count <= 3 and scoreLayout uses count > 3, so exactly one of
                // the two states is flagged visible.
                BindingAdapters.visibleGone(this.fewRatingsText, ratingGetCommentCountLe3);
                // The comment section uses the showHide adapter with the negation of
                // ignoreComment, unlike the visibleGone calls around it.
                BindingAdapters.showHide(this.commentLayout, ratingGetIgnoreCommentNot);
                BindingAdapters.visibleGone(this.serviceCommentTitle, ratingGetServiceCommentNotNull);
                BindingAdapters.visibleGone(this.myCommentTitle, ratingGetMyCommentNotNull);
                BindingAdapters.visibleGone(this.moreCommentsLayout, ratingExistComment);
                BindingAdapters.visibleGone(this.scoreLayout, ratingGetCommentCountGt3);
                // The size is 18 when the score is shown and 8 otherwise. The unit depends on the
                // textSize adapter.
                BindingAdapters.textSize(this.scoreValueText, scoreTextSize);
                TextViewBindingAdapter.setText(this.scoreValueText, scoreValue);
                // The rate entry is flagged visible unless user data exists and reports the rating
                // as commented; a null user counts as not commented.
                BindingAdapters.visibleGone(this.rateEntryLayout, userMeIsCommentedNot);
                // All five calls pass the same Star and differ only in the bar, so any per-bar
                // difference must come from setStarProgress itself.
                RatingFragment.setStarProgress(this.progressBar1, ratingGetStar);
                RatingFragment.setStarProgress(this.progressBar2, ratingGetStar);
                RatingFragment.setStarProgress(this.progressBar3, ratingGetStar);
                RatingFragment.setStarProgress(this.progressBar4, ratingGetStar);
                RatingFragment.setStarProgress(this.progressBar5, ratingGetStar);
        }
        // Child passes run after the setComment calls above, so each child binds the comment it
        // was just given within this same pass.
        executeBindingsOn(serviceCommentBinding);
        executeBindingsOn(myCommentBinding);
    }
    /**
     * Starts as all ones so every mask matches until the constructor's invalidateAll replaces it
     * with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
