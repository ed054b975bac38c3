/*
 * Shows one string in a root TextView. setString stores the value, raises bit 0x1 and asks for a
 * rebind, and invalidateAll raises 0x2. executeBindings clears the flags and copies mString into
 * the view if either bit was set.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class DownloadDialogSectionItemBindingImpl extends DownloadDialogSectionItemBinding {

    private final TextView mboundView0;
    private long mDirtyFlags = -1L;

    public DownloadDialogSectionItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The root itself is the bound TextView, so only slot 0 is needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private DownloadDialogSectionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 stands for a full invalidation and lies inside the 0x3 mask used by the pass.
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
    public void setString(String string) {
        this.mString = string;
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
            mDirtyFlags = 0;
        }
        // A new instance therefore writes the text on its first pass even without setString, in
        // which case mString is null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView0, mString);
        }
    }
}
