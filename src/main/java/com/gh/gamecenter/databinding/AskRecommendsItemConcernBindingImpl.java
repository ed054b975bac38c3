/*
 * Concrete binding for the concern item. The public constructor has mapBindings locate the root
 * and three views by id in a four-slot array, and the private constructor passes those views up to
 * the parent's image, list and text fields. No expressions are bound, so the dirty-flag methods
 * only set and clear one invalidation bit.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.gh.gamecenter.R;

public class AskRecommendsItemConcernBindingImpl extends AskRecommendsItemConcernBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * View id to slot index in the bindings array, where slot 0 is always the root layout.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    private final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.concern_title, 1);
        sparseIntArray.put(R.id.concern_icon, 2);
        sparseIntArray.put(R.id.concern_list, 3);
    }

    public AskRecommendsItemConcernBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three ids registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AskRecommendsItemConcernBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: the image is slot 2 (concern_icon), the list is
        // slot 3 (concern_list) and the text is slot 1 (concern_title).
        super(bindingComponent, root, 0, (ImageView) bindings[2], (RecyclerView) bindings[3], (TextView) bindings[1]);
        // All bits start set, so the binding counts as pending until invalidateAll narrows the
        // flags to the one real bit.
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        // Attaches this binding to the root view so the library can find it again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses, and requestRebind schedules
            // executeBindings to run later.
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
        // With nothing to bind, clearing the flags is the whole pass, and hasPendingBindings then
        // returns false.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of zero there are no observed fields, so a change is never
        // reported.
        return false;
    }
}
