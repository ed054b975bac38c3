/*
 * Fills a rating-comment row from a RatingComment: the star count into the rating bar, the
 * formatted time into the time view, and the user icon, auth icon and user name into their views.
 * setRatingComment stores the comment and sets dirty bit 0x1, and invalidateAll sets 0x2.
 * executeBindings snapshots and clears the flags under the lock, walks comment, user and auth with
 * a null check at each level, and writes every bound view when either bit is set. The expandable
 * text and the content layout are located by id but never written here.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import com.gh.gamecenter.R;

public class GameCommentLogItemBindingImpl extends GameCommentLogItemBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        viewsWithIds = new android.util.SparseIntArray();
        // These two untagged views go to slots 6 and 7; slots 0 to 5 are the tagged views, with
        // the root at 0.
        viewsWithIds.put(R.id.user_comment_container, 6);
        viewsWithIds.put(R.id.content, 7);
    }

    public GameCommentLogItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
    }
    private GameCommentLogItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root at slot 0 is handed to the base as rootLayout, so no private root field is
        // kept.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.gh.common.view.ExpandTextView) bindings[7]
            , (com.gh.common.view.materialratingbar.MaterialRatingBar) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // Only the six tagged views have their tags cleared; the id-mapped views at slots 6 and 7
        // are left alone.
        this.rootLayout.setTag(null);
        this.ratingBar.setTag(null);
        this.timeView.setTag(null);
        this.avatarView.setTag(null);
        this.authIconView.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 requests a full rebind. 0x1 marks a new comment. Both pass the 0x3 mask in
                // executeBindings().
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setRatingComment(com.gh.gamecenter.entity.RatingComment RatingComment) {
        this.mRatingComment = RatingComment;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and reset the
            // flags, so it cannot be dropped between that read and that reset.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never cause a rebind.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset together, so a comment set after this point triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ratingCommentStar = 0;
        com.gh.gamecenter.entity.UserEntity ratingCommentUser = null;
        long ratingCommentTime = 0;
        java.lang.String commonUtilsTimeString = null;
        java.lang.String ratingCommentUserIcon = null;
        java.lang.String ratingCommentUserName = null;
        com.gh.gamecenter.entity.RatingComment ratingComment = mRatingComment;
        com.gh.gamecenter.entity.Auth ratingCommentUserAuth = null;
        java.lang.String ratingCommentUserAuthIcon = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // Each level is read only when the one above is non-null. A missing comment leaves
            // star 0 and time 0, and time 0 is still passed to formatTime. A missing user leaves
            // the icon, auth and name null, and a missing auth leaves the badge icon null.
            if (ratingComment != null) {
                // read ratingComment.star
                ratingCommentStar = ratingComment.getStar();
                // read ratingComment.user
                ratingCommentUser = ratingComment.getUser();
                // read ratingComment.time
                ratingCommentTime = ratingComment.getTime();
            }


            if (ratingCommentUser != null) {
                // read ratingComment.user.icon
                ratingCommentUserIcon = ratingCommentUser.getIcon();
                // read ratingComment.user.auth
                ratingCommentUserAuth = ratingCommentUser.getAuth();
                // read ratingComment.user.name
                ratingCommentUserName = ratingCommentUser.getName();
            }
            // read NewsUtils.formatTime(ratingComment.time)
            commonUtilsTimeString = com.gh.common.util.NewsUtils.formatTime(ratingCommentTime);


            if (ratingCommentUserAuth != null) {
                // read ratingComment.user.auth.icon
                ratingCommentUserAuthIcon = ratingCommentUserAuth.getIcon();
            }
        }
        // All bound views are rewritten together, whichever bit triggered the pass.
        if ((dirtyFlags & 0x3L) != 0) {

                // The int star widens to the adapter's float rating, so a star of 4 becomes 4.0.
                androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingBar, ratingCommentStar);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, commonUtilsTimeString);
                // The avatar view receives the user icon and the auth view receives the auth icon.
                // Keep this pairing in mind before changing the layout.
                com.gh.common.databind.BindingAdapters.loadImage(this.avatarView, ratingCommentUserIcon);
                com.gh.common.databind.BindingAdapters.loadImage(this.authIconView, ratingCommentUserAuthIcon);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, ratingCommentUserName);
        }
    }
    /**
     * All bits stay set until the constructor's invalidateAll narrows them to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
