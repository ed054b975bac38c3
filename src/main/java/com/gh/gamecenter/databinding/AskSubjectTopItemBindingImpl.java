/*
 * Fills a header layout from an AskSubjectEntity, showing its icon, title and description.
 * setEntity stores the entity, sets dirty bit 1, notifies listeners and requests a rebind.
 * executeBindings then takes a snapshot of the flags, clears them, and writes the three values
 * when bit 1 or bit 2 is set. follow_btn is mapped by id only and is never written here.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.databind.BindingAdapters;
import com.gh.gamecenter.R;
import com.gh.gamecenter.qa.entity.AskSubjectEntity;

public class AskSubjectTopItemBindingImpl extends AskSubjectTopItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 is set by setEntity and bit 2 by invalidateAll; the bind pass tests them together with
     * mask 3.
     */
    private long mDirtyFlags;

    private final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // follow_btn takes slot 4, and the bound description, icon and title views fill slots 1 to
        // 3 from the layout's binding tags.
        sparseIntArray.put(R.id.follow_btn, 4);
    }

    public AskSubjectTopItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root, three bound views and follow_btn.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AskSubjectTopItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The icon is slot 1, the title slot 2, the description slot 3 and follow_btn slot 4.
        super(bindingComponent, root, 0, (TextView) bindings[3], (SimpleDraweeView) bindings[1], (TextView) bindings[4], (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.descriptionText.setTag(null);
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 is inside mask 3, so a full invalidation rewrites all three views.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // com.gh.gamecenter.databinding.AskSubjectTopItemBinding
    public void setEntity(AskSubjectEntity askSubjectEntity) {
        // The field is assigned before the flag is raised, so the bind pass triggered by it reads
        // the new entity.
        this.entity = askSubjectEntity;
        synchronized (this) {
            // OR keeps bit 2 if a full invalidation is still pending.
            this.mDirtyFlags |= 1;
        }
        // Property id 16 is passed to notifyPropertyChanged before the rebind is requested.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        String icon;
        String des;
        String title;
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AskSubjectEntity askSubjectEntity = this.entity;
        // A null entity with a dirty bit set yields three nulls, so the views are written with
        // null and the old text and icon are replaced.
        if ((dirtyFlags & 3) == 0 || askSubjectEntity == null) {
            icon = null;
            des = null;
            title = null;
        } else {
            icon = askSubjectEntity.getIcon();
            des = askSubjectEntity.getDescription();
            title = askSubjectEntity.getTitle();
        }
        // Views are touched only when a dirty bit was set, so a pass with no flags leaves them as
        // they are.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, des);
            BindingAdapters.loadIcon(this.iconImage, icon);
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are used, so this always returns false.
        return false;
    }
}
