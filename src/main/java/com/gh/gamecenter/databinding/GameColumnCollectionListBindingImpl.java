/*
 * Concrete binding for the column collection list layout that only locates its views: the image
 * and the list by id, and the root RelativeLayout by its binding tag. Its dirty flag serves only
 * to report pending state, and executeBindings clears it without touching any view.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import com.gh.gamecenter.R;

/**
 * Holds view references only. Nothing is data-bound, so executeBindings() just clears the dirty
 * state.
 */
public class GameColumnCollectionListBindingImpl extends GameColumnCollectionListBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        viewsWithIds = new android.util.SparseIntArray();
        // Both views are found by id and placed in slots 1 and 2; slot 0 is the root.
        viewsWithIds.put(R.id.column_image, 1);
        viewsWithIds.put(R.id.column_list, 2);
    }
    private final android.widget.RelativeLayout rootLayout;

    public GameColumnCollectionListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: the root, the image and the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }
    private GameColumnCollectionListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // The root's tag is cleared, and setRootTag then links the view back to this binding.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Forces one pass through executeBindings() so that hasPendingBindings() reports clean
        // afterwards.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag in use; it marks a pass as pending until executeBindings
                // resets it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this is always false.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
