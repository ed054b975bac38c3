/*
 * Concrete binding for the recommended-subject item, whose only mapped child is a SimpleDraweeView
 * passed up to the parent. The constructor finds the root and that image through a two-slot
 * mapBindings call and then requests an initial bind. No values are bound, so invalidateAll,
 * hasPendingBindings and executeBindings only manage a single dirty bit.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.R;

public class AskRecommendsSubjectItemBindingImpl extends AskRecommendsSubjectItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    private final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // subject_image takes slot 1, because slot 0 is reserved for the root.
        sparseIntArray.put(R.id.subject_image, 1);
    }

    public AskRecommendsSubjectItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root and subject_image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private AskRecommendsSubjectItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (SimpleDraweeView) bindings[1]);
        // All bits are set until invalidateAll replaces them with bit 1, so a bind is pending from
        // construction onward.
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Any call marks a full rebind, and requestRebind defers the work to executeBindings.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flag, because the layout has no bound expressions.
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist here, so this always reports no change.
        return false;
    }
}
