/*
 * Binds a layout whose only mapped view is its root FrameLayout and which has no variables, so a
 * binding pass only clears the dirty state. Construction maps one slot, clears the root's tag,
 * links the root to this binding and requests the first rebind.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

public class CommunitySearchHistoryItemBindingImpl extends CommunitySearchHistoryItemBinding {

    private final FrameLayout mboundView0;
    /**
     * Starts at -1 so hasPendingBindings reports true even before invalidateAll narrows the flags
     * to the single bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public CommunitySearchHistoryItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private CommunitySearchHistoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view is written; zeroing the flags is what makes hasPendingBindings return false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
}
