/*
 * Shows a user's icon and name. setUser stores the entity, sets bit 0x1 and requests a rebind, and
 * executeBindings loads the icon through BindingAdapters.loadImage into the drawee view and writes
 * the name to the TextView. The constructor maps the root plus two views and sets bit 0x2, the
 * full-rebind bit, so the first pass runs even before a user is set. Changes inside a UserEntity
 * are not observed, so setUser must be called again to refresh.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.databind.BindingAdapters;
import com.gh.gamecenter.entity.UserEntity;

public class ItemAskFollowMoreBindingImpl extends ItemAskFollowMoreBinding {

    private final LinearLayout mboundView0;
    private final SimpleDraweeView mboundView1;
    private final TextView mboundView2;
    private long mDirtyFlags = -1L;

    public ItemAskFollowMoreBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemAskFollowMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (SimpleDraweeView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    public void setUser(UserEntity user) {
        this.mUser = user;
        synchronized (this) {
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
            // Taking and clearing the flags under one lock means a setUser that arrives during a
            // pass marks the row dirty again instead of being dropped.
            mDirtyFlags = 0;
        }
        UserEntity user = mUser;
        String icon = null;
        String name = null;
        // Mask 0x3 covers both a new user (0x1) and a full rebind (0x2), so either one refreshes
        // both views.
        if ((dirtyFlags & 0x3L) != 0) {
            // With no user, icon and name stay null and are still handed to both views, so the
            // TextView's text is cleared.
            if (user != null) {
                icon = user.getIcon();
                name = user.getName();
            }
            BindingAdapters.loadImage(this.mboundView1, icon);
            TextViewBindingAdapter.setText(this.mboundView2, name);
        }
    }
}
