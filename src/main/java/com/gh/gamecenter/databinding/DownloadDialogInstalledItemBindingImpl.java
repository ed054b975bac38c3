/*
 * Maps twelve view slots of the row and keeps its two variables in bit flags: 0x1 for the game
 * name, 0x2 for the ApkEntity, 0x4 for a full rebind. Each setter ORs in its bit and requests a
 * rebind; executeBindings copies and clears the flags, then writes the name to the slot 2 text
 * view and the APK remark to the remark view, each only when its own bit or the full bit is set.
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

public class DownloadDialogInstalledItemBindingImpl extends DownloadDialogInstalledItemBinding {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Nine views are found by id at slots 3 to 11; slots 0, 1 and 2 are found through their
        // tags.
        sViewsWithIds.put(R.id.collection, 3);
        sViewsWithIds.put(R.id.collection_pluggable_hint, 4);
        sViewsWithIds.put(R.id.download_status_icon, 5);
        sViewsWithIds.put(R.id.progressbar, 6);
        sViewsWithIds.put(R.id.pluggable, 7);
        sViewsWithIds.put(R.id.install, 8);
        sViewsWithIds.put(R.id.update, 9);
        sViewsWithIds.put(R.id.status, 10);
        sViewsWithIds.put(R.id.launch, 11);
    }

    private final LinearLayout mboundView0;
    private final TextView mboundView2;
    private long mDirtyFlags = -1L;

    public DownloadDialogInstalledItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private DownloadDialogInstalledItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, so remark gets slot 1 last even though
        // its slot is the lowest.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (View) bindings[4]
                , (ImageView) bindings[5]
                , (ProgressBar) bindings[6]
                , (View) bindings[7]
                , (View) bindings[8]
                , (View) bindings[9]
                , (TextView) bindings[10]
                , (View) bindings[11]
                , (TextView) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // remark is set by the super call, so its tag can be cleared only after that call returns.
        this.remark.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    public void setGameName(String gameName) {
        this.mGameName = gameName;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setApkEntity(ApkEntity apkEntity) {
        this.mApkEntity = apkEntity;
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
        String gameName = mGameName;
        ApkEntity apkEntity = mApkEntity;
        String remark = null;
        // Example: flags 0x2 give 0x2 & 0x6 != 0, so the remark is read; a null ApkEntity leaves
        // it null and the view is cleared.
        if ((dirtyFlags & 0x6L) != 0 && apkEntity != null) {
            remark = apkEntity.getRemark();
        }
        // 0x5 covers the name bit and the full bit, so setting only the ApkEntity (0x2) leaves the
        // name view untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, gameName);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.remark, remark);
        }
    }
}
