/*
 * Binds a MyRating record to a user-home rating list item, showing the game's name, the user's
 * star rating on a rating bar, two tags, vote and reply counts, and the game's score text and
 * color. setRating and invalidateAll set bits in dirtyFlags under a lock and ask for a rebind.
 * executeBindings later takes and clears those bits, derives every display value from the rating,
 * and writes the views only when bit 0x1 or 0x2 was set. A null rating, or a rating without a
 * game, gives zero counts, false tag flags, a null name and the fallback score label.
 */
package com.gh.gamecenter.databinding;

import android.graphics.Color;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gh.common.databind.BindingAdapters;
import com.gh.common.util.NumberUtils;
import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.PersonalHistoryEntity;
import com.gh.gamecenter.personalhome.rating.MyRating;

public class UserHomeAmwayItemBindingImpl extends UserHomeAmwayItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps the ids of views that receive no bound value to fixed slots 8–13 of the array
     * mapBindings fills. Slot 0 holds the root, and slots 1–7 hold the bound views, which are
     * found through their binding tags.
     */
    private static final android.util.SparseIntArray viewIdIndexes = new android.util.SparseIntArray();
    static {
        viewIdIndexes.put(R.id.amway_divider, 8);
        viewIdIndexes.put(R.id.game_icon, 9);
        viewIdIndexes.put(R.id.arrow_icon, 10);
        viewIdIndexes.put(R.id.star_container, 11);
        viewIdIndexes.put(R.id.content, 12);
        viewIdIndexes.put(R.id.amway_label, 13);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.widget.TextView scoreText;

    /**
     * Bit 0x1 means the rating changed and 0x2 means every view must be rewritten. Starting at -1L
     * sets every bit, so the binding counts as pending from construction.
     */
    private long dirtyFlags = -1L;
    public UserHomeAmwayItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 14 is the slot count: the root, seven bound views and six views looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, viewIdIndexes));
    }
    private UserHomeAmwayItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (com.gh.common.view.GameIconView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.gh.common.view.materialratingbar.MaterialRatingBar) bindings[7]
            , (android.widget.CheckedTextView) bindings[6]
            );
        // These views were found through binding tags. Each tag is cleared after lookup, while the
        // id-only views in slots 8–13 are left untouched.
        this.amwayTag.setTag(null);
        this.replyCount.setTag(null);
        this.excellentTag.setTag(null);
        this.gameName.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scoreText = (android.widget.TextView) bindings[2];
        this.scoreText.setTag(null);
        this.ratingBar.setTag(null);
        this.voteCount.setTag(null);
        // Records this binding on the root view. invalidateAll then schedules a first full pass,
        // so the views are filled even if setRating is never called.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the bit, because 0x2 alone already forces every view to
                // be rewritten and so covers a pending 0x1.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left by a setter or by invalidateAll, and not yet cleared by
            // executeBindings, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setRating(com.gh.gamecenter.personalhome.rating.MyRating Rating) {
        // The field is stored before the flag is raised, so the pass that requestRebind schedules
        // reads the new rating.
        this.mRating = Rating;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step. A setRating call that races
            // with this pass raises 0x1 again and gets a later pass of its own instead of being
            // lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MyRating rating = this.mRating;
        // Only ratingVote is initialised here, because the else branch below leaves it unassigned
        // and it is read again after the block when the vote count is formatted.
        int ratingVote = 0;
        boolean ratingAmway;
        String ratingGameName;
        boolean hasVote;
        boolean hasReply;
        boolean ratingExcellent;
        int scoreColor;
        boolean hasGameStar;
        int ratingStar;
        int ratingReply;
        float gameStar;
        if ((dirtyFlags & 0x3L) != 0) {
            PersonalHistoryEntity.Game ratingGame;
            if (rating != null) {
                ratingGame = rating.getGame();
                ratingExcellent = rating.getExcellent();
                ratingAmway = rating.getAmway();
                ratingStar = rating.getStar();
                ratingVote = rating.getVote();
                ratingReply = rating.getReply();
            } else {
                ratingGame = null;
                ratingReply = 0;
                ratingExcellent = false;
                ratingAmway = false;
                ratingStar = 0;
                ratingVote = 0;
            }
            if (ratingGame != null) {
                gameStar = ratingGame.getStar();
                ratingGameName = ratingGame.getName();
            } else {
                ratingGameName = null;
                gameStar = 0f;
            }
            // Each test below records its outcome as a bit in the local copy only: 0x8 for votes,
            // 0x20 for replies and 0x80 for a game score. The formatting steps after the block
            // read these bits to see which branch applies. The repeated 0x3 tests inside this
            // block always pass.
            hasVote = ratingVote > 0;
            hasReply = ratingReply > 0;
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasVote) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasReply) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            hasGameStar = gameStar > 0f;
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasGameStar) {
                        dirtyFlags |= 0x80L | 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L | 0x100L;
                }
            }
            // parseColor turns one of two hex strings into an ARGB int, chosen by whether the game
            // has a positive star value.
            scoreColor = Color.parseColor(hasGameStar ? "#1383EB" : "#2496FF");
        } else {
            ratingGameName = null;
            gameStar = 0f;
            ratingReply = 0;
            hasGameStar = false;
            ratingExcellent = false;
            ratingAmway = false;
            hasVote = false;
            hasReply = false;
            ratingStar = 0;
            scoreColor = 0;
        }
        // Example: a game star of 8.5f sets 0x80 and gives the text 8.5. A star of 0 leaves this
        // null, and the label is replaced further down.
        String scoreLabel = (dirtyFlags & 0x80L) != 0 ? "" + gameStar : null;
        // A count is formatted only when it is positive. For example, a vote of 1200 sets 0x8 and
        // is passed to NumberUtils.formatCount, while a vote of 0 leaves null here and an empty
        // label below.
        String voteNumber = (dirtyFlags & 0x8L) != 0 ? NumberUtils.formatCount(ratingVote) : null;
        String replyNumber = (dirtyFlags & 0x20L) != 0 ? NumberUtils.formatCount(ratingReply) : null;
        String replyLabel;
        String voteLabel;
        if ((dirtyFlags & 0x3L) != 0) {
            // A zero vote or reply count shows an empty string instead of a formatted number.
            voteLabel = hasVote ? voteNumber : "";
            replyLabel = hasReply ? replyNumber : "";
            if (!hasGameStar) {
                // shown instead of the score while the game has no rating
                scoreLabel = "\u8bc4\u5206\u8fc7\u5c11";
            }
        } else {
            scoreLabel = null;
            replyLabel = null;
            voteLabel = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Boolean.valueOf boxes the flags for the visibility adapter, which takes a Boolean.
            BindingAdapters.setVisible(this.amwayTag, Boolean.valueOf(ratingAmway));
            TextViewBindingAdapter.setText(this.replyCount, replyLabel);
            BindingAdapters.setVisible(this.excellentTag, Boolean.valueOf(ratingExcellent));
            TextViewBindingAdapter.setText(this.gameName, ratingGameName);
            TextViewBindingAdapter.setText(this.scoreText, scoreLabel);
            this.scoreText.setTextColor(scoreColor);
            // The user's own star value drives the rating bar, separately from the game's star
            // value shown in scoreText.
            RatingBarBindingAdapter.setRating(this.ratingBar, ratingStar);
            TextViewBindingAdapter.setText(this.voteCount, voteLabel);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched (the local field count is 0), so only setRating and
        // invalidateAll schedule passes.
        return false;
    }
}
