/*
 * Binds the QA category layout, which has no expressions. The constructor looks up five slots
 * under a RelativeLayout root and hands the divider, shadow and line views and the category
 * RecyclerView to the superclass. The dirty flag only records that a pass is pending after
 * construction or invalidateAll, and executeBindings clears it without touching any view.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.gh.gamecenter.R;

public class FragmentQaCategoryBindingImpl extends FragmentQaCategoryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 4 receive the views found by these ids, in the order the superclass
        // constructor expects them. Slot 0 is the root.
        sViewsWithIds.put(R.id.category_divider, 1);
        sViewsWithIds.put(R.id.category_shadow, 2);
        sViewsWithIds.put(R.id.category_line, 3);
        sViewsWithIds.put(R.id.category_list, 4);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    /**
     * Starts with all bits set and becomes 0x1 once the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;

    public FragmentQaCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentQaCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.view.View) bindings[1]
                , (android.view.View) bindings[2]
                , (android.view.View) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag once the root has been found.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Must follow the field assignments, because it schedules a pass over this object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                // True only between construction or invalidateAll and the next executeBindings.
                return true;
            }
        }
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound here, so clearing the flag is all the pass does.
            dirtyFlags = 0;
        }
    }
}
