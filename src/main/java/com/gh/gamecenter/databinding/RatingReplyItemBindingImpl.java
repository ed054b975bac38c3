/*
 * Builds the concrete binding for the reply row. The constructor maps the inflated layout into ten
 * view slots, hands them to the base class, and marks everything dirty. setReply stores the reply
 * and sets a dirty bit. requestRebind schedules executeBindings, which resets the flags to zero,
 * and after that hasPendingBindings is false again. Every read and write of mDirtyFlags happens
 * under the instance lock.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.AvatarBorderView;
import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.RatingReplyEntity;
import com.gh.gamecenter.entity.UserEntity;

public class RatingReplyItemBindingImpl extends RatingReplyItemBinding {

    /**
     * Maps each layout view id to its slot in the array that mapBindings fills. Slot 0 is the root
     * and slot 1 is userName, which is found by its binding tag, so the ids start at 2.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemContainer, 2);
        sViewsWithIds.put(R.id.userIcon, 3);
        sViewsWithIds.put(R.id.userNameBadge, 4);
        sViewsWithIds.put(R.id.sdvUserBadge, 5);
        sViewsWithIds.put(R.id.tvBadgeName, 6);
        sViewsWithIds.put(R.id.content, 7);
        sViewsWithIds.put(R.id.moreBtn, 8);
        sViewsWithIds.put(R.id.replyButton, 9);
    }

    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public RatingReplyItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private RatingReplyItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: userName comes from slot 1 but is the base
        // constructor's third view. A local field count of 0 means no observable field is watched.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (AvatarBorderView) bindings[3]
                , (TextView) bindings[1]
                , (View) bindings[4]
                , (SimpleDraweeView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (ImageView) bindings[8]
                , (TextView) bindings[9]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.userName.setTag(null);
        // Ties the binding to its root view so the library can find it again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate-all bit, separate from setReply's 0x1. It replaces the initial
            // -1, so afterwards only known bits are set.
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
    public void setReply(RatingReplyEntity reply) {
        this.mReply = reply;
        synchronized (this) {
            // The OR keeps any invalidation already pending. For example, right after the
            // constructor the flags read 0x2; a setReply makes them 0x3 until executeBindings
            // runs.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The name line is the adapter's to set (it may read "A 回复 B" with badges in it), so the
        // reply variable binds no view.
    }
}
