/*
 * Renders a list of plugin links into the root LinearLayout through BindingAdapters.setLinks. Each
 * setter stores its value, raises its own dirty bit (0x1 for the list, 0x2 for the listener) and
 * requests a rebind, while invalidateAll raises 0x4. executeBindings clears the bits and calls
 * setLinks once if any of the three is set.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.gh.base.OnViewClickListener;
import com.gh.common.databind.BindingAdapters;
import com.gh.gamecenter.entity.GameEntity;
import java.util.List;

public class DownloadDialogLinkItemBindingImpl extends DownloadDialogLinkItemBinding {

    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public DownloadDialogLinkItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private DownloadDialogLinkItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies above both variable bits, so a full invalidation is kept apart from a
            // variable change yet still passes the 0x7 mask.
            mDirtyFlags = 0x4L;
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
    public void setLinksData(List<GameEntity.PluginLink> linksData) {
        this.mLinksData = linksData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setListener(OnViewClickListener<GameEntity.PluginLink> listener) {
        this.mListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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
        // For example, setting the list and then the listener before the pass leaves flags 0x3,
        // which gives one setLinks call with both current values.
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdapters.setLinks(this.mboundView0, mLinksData, mListener);
        }
    }
}
