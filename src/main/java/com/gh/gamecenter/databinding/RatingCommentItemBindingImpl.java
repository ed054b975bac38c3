/*
 * Concrete binding for a rating-comment row. It finds twenty-four views in the inflated tree and
 * keeps four of them, the content, rating bar, time and user name, in step with the bound
 * RatingComment. setComment and invalidateAll set bits in a lock-guarded dirty mask and request a
 * rebind. executeBindings takes and clears the mask, then writes the four values. All other views
 * are only located here and are left for callers to fill.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.util.NewsUtils;
import com.gh.common.view.AvatarBorderView;
import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.RatingComment;
import com.gh.gamecenter.entity.UserEntity;

public class RatingCommentItemBindingImpl extends RatingCommentItemBinding {

    /**
     * Id-to-slot map for the views without expressions, slots 5 to 23; slots 1 to 4 are the bound
     * views and are located without it.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_text, 5);
        sViewsWithIds.put(R.id.author_text, 6);
        sViewsWithIds.put(R.id.badge_text, 7);
        sViewsWithIds.put(R.id.comment_container, 8);
        sViewsWithIds.put(R.id.device_text, 9);
        sViewsWithIds.put(R.id.game_version_text, 10);
        sViewsWithIds.put(R.id.info_group, 11);
        sViewsWithIds.put(R.id.line, 12);
        sViewsWithIds.put(R.id.more_btn, 13);
        sViewsWithIds.put(R.id.reply_container, 14);
        sViewsWithIds.put(R.id.reply_content_text, 15);
        sViewsWithIds.put(R.id.reply_btn, 16);
        sViewsWithIds.put(R.id.reply_count_text, 17);
        sViewsWithIds.put(R.id.badge_icon, 18);
        sViewsWithIds.put(R.id.title_text, 19);
        sViewsWithIds.put(R.id.user_icon, 20);
        sViewsWithIds.put(R.id.user_container, 21);
        sViewsWithIds.put(R.id.version_text, 22);
        sViewsWithIds.put(R.id.vote_text, 23);
    }

    private final LinearLayout mboundView0;
    /**
     * Bit 0x1 marks a new comment and bit 0x2 a full refresh; -1 holds every bit until the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public RatingCommentItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 24 slots, indexes 0 to 23, with the root always in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }

    private RatingCommentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (ConstraintLayout) bindings[8]
                , (com.gh.common.view.ExpandTextView) bindings[1]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (androidx.constraintlayout.widget.Group) bindings[11]
                , (View) bindings[12]
                , (ImageView) bindings[13]
                , (com.gh.common.view.materialratingbar.MaterialRatingBar) bindings[2]
                , (ConstraintLayout) bindings[14]
                , (com.gh.common.view.EllipsizeTextView) bindings[15]
                , (TextView) bindings[16]
                , (TextView) bindings[17]
                , (SimpleDraweeView) bindings[18]
                , (TextView) bindings[3]
                , (TextView) bindings[19]
                , (AvatarBorderView) bindings[20]
                , (TextView) bindings[4]
                , (ConstraintLayout) bindings[21]
                , (TextView) bindings[22]
                , (CheckedTextView) bindings[23]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Tags on the root and on the four bound views are cleared once they have been located.
        this.mboundView0.setTag(null);
        this.content.setTag(null);
        this.ratingBar.setTag(null);
        this.timeText.setTag(null);
        this.userNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full refresh replaces any earlier bits, since 0x2 alone passes the 0x3 test in
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setComment(RatingComment comment) {
        this.comment = comment;
        synchronized (this) {
            // The bit is set under the lock after the field write, so the rebind that follows
            // reads the new comment.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reads and clears the mask in one locked step; a setComment arriving later sets its
            // bit again and schedules its own rebind.
            mDirtyFlags = 0;
        }
        RatingComment comment = this.comment;
        String content = null;
        // Defaults used when the comment is null: no text and a zero rating, so a reused row shows
        // nothing left over from its previous comment.
        int star = 0;
        String time = null;
        String userName = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (comment != null) {
                content = comment.getContent();
                star = comment.getStar();
                // formatTime is called only for a non-null comment, and its result goes to the
                // time view unchanged.
                time = NewsUtils.formatTime(comment.getTime());
                UserEntity user = comment.getUser();
                if (user != null) {
                    userName = user.getName();
                }
            }
            TextViewBindingAdapter.setText(this.content, content);
            // The int star is widened to a float for the rating bar; for example, 4 is shown as
            // 4.0.
            RatingBarBindingAdapter.setRating(this.ratingBar, star);
            TextViewBindingAdapter.setText(this.timeText, time);
            TextViewBindingAdapter.setText(this.userNameText, userName);
        }
    }
}
