/*
 * Copies an ApkEntity's package name and size and a platform string into three TextViews, updating
 * only the views whose inputs changed. Each setter stores its value, sets a dirty bit under the
 * lock and requests a rebind. executeBindings later takes and clears the bits and rewrites the
 * matching views. Changes made inside an ApkEntity are not observed, so a caller must call setApk
 * again to refresh the row.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gh.gamecenter.entity.ApkEntity;

/**
 * Binds an imprint row. Slot 0 is the root; 1 to 3 are the tagged platform, package name and
 * size views.
 */
public class ImprintContentItemBindingImpl extends ImprintContentItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    private final TextView platformText;
    private final TextView packageNameText;
    private final TextView sizeText;
    /**
     * 0x1 marks a new apk, 0x2 a new platform, 0x4 a full rebind.
     */
    private long mDirtyFlags = -1L;

    public ImprintContentItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps four slots, the root and three views, with no included layouts and no views mapped
        // by id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ImprintContentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.platformText = (TextView) bindings[1];
        this.platformText.setTag(null);
        this.packageNameText = (TextView) bindings[2];
        this.packageNameText.setTag(null);
        this.sizeText = (TextView) bindings[3];
        this.sizeText.setTag(null);
        setRootTag(root);
        // Sets only the full-rebind bit, which both update blocks test, so the first pass writes
        // all three texts; with nothing set yet they receive null.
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
    public void setApk(ApkEntity apk) {
        this.mApk = apk;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setPlatform(String platform) {
        this.mPlatform = platform;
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
            // Reading and clearing under one lock means a setter that runs after this point sets
            // its bit again and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ApkEntity apk = mApk;
        String platform = mPlatform;
        String packageName = null;
        String size = null;
        // Mask 0x5 is new apk or full rebind. If setApk alone leaves the flags at 0x1, this block
        // runs while the platform block is skipped, because 0x1 & 0x6 == 0.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null apk leaves both strings null, which blanks the package name and size views.
            if (apk != null) {
                packageName = apk.getPackageName();
                size = apk.getSize();
            }
            TextViewBindingAdapter.setText(this.packageNameText, packageName);
            TextViewBindingAdapter.setText(this.sizeText, size);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.platformText, platform);
        }
    }
}
