/*
 * Binds fragment_video_poster, which has no data expressions. The constructor looks up three
 * slots, hands the crop image and poster list to the superclass and keeps the ConstraintLayout
 * root. The single dirty bit records that one pass is pending after construction or invalidateAll.
 * executeBindings clears it without writing to any view.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.gh.gamecenter.R;

public class FragmentVideoPosterBindingImpl extends FragmentVideoPosterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The crop image goes to slot 1 and the poster list to slot 2, matching the superclass
        // constructor's order. Slot 0 is the root.
        sViewsWithIds.put(R.id.crop_image, 1);
        sViewsWithIds.put(R.id.poster_list, 2);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts with all bits set and becomes 0x1 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;

    public FragmentVideoPosterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, indices 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentVideoPosterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.gh.common.view.CropImageCustom) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called after the fields are assigned, because it schedules a pass on this binding.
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
            // Reports a pending pass until executeBindings zeroes the flag.
            if (dirtyFlags != 0) {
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
            // No view is bound to data, so clearing the flag is the whole pass.
            dirtyFlags = 0;
        }
    }
}
