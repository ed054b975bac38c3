/*
 * Fills a download item row from an ApkEntity: a name line and a remark line. setApkEntity raises
 * dirty bit 0x1 and invalidateAll raises 0x2, and each asks for a rebind. executeBindings later
 * takes and clears the bits under the lock and writes both texts if either bit was set. The status
 * icon, status, progress bar and install views are only mapped here for callers to drive directly.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.ApkEntity;

public class DownloadDialogItemBindingImpl extends DownloadDialogItemBinding {

    /**
     * Puts the four id-tagged views at slots 3 to 6 of the array mapBindings returns.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.download_status_icon, 3);
        sViewsWithIds.put(R.id.status, 4);
        sViewsWithIds.put(R.id.progressbar, 5);
        sViewsWithIds.put(R.id.install, 6);
    }

    private final LinearLayout mboundView0;
    private final TextView mboundView2;
    private long mDirtyFlags = -1L;

    public DownloadDialogItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 is the root, 1 and 2 are the untagged remark and name TextViews, and 3 to
        // 6 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private DownloadDialogItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (TextView) bindings[4]
                , (ProgressBar) bindings[5]
                , (View) bindings[6]
                , (TextView) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.remark.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full invalidation and lies inside the 0x3 mask, so both texts are
            // rewritten.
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
    public void setApkEntity(ApkEntity apkEntity) {
        // Stored before the bit is raised, so the pass this bit triggers reads the new entity.
        this.mApkEntity = apkEntity;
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
        ApkEntity apkEntity = mApkEntity;
        String name = null;
        String remark = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (apkEntity != null) {
                // The platform name is used only when getName returns null. For example, name null
                // and platform name "X" gives "X".
                name = apkEntity.getName() != null ? apkEntity.getName() : apkEntity.getPlatformName();
                remark = apkEntity.getRemark();
            }
            TextViewBindingAdapter.setText(this.mboundView2, name);
            TextViewBindingAdapter.setText(this.remark, remark);
        }
    }
}
