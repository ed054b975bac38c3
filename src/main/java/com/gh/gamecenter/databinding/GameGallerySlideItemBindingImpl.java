/*
 * Finds the slide item's container and its three gallery lists by id, passes them to the base
 * binding and binds no data. The dirty flag exists only so that hasPendingBindings stays true
 * until the constructor's forced executeBindings pass clears it.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import com.gh.gamecenter.R;

public class GameGallerySlideItemBindingImpl extends GameGallerySlideItemBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        viewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 4 are the container and gallery lists one, two and three; slot 0 is the root.
        viewsWithIds.put(R.id.container, 1);
        viewsWithIds.put(R.id.gallery_list_one, 2);
        viewsWithIds.put(R.id.gallery_list_two, 3);
        viewsWithIds.put(R.id.gallery_list_three, 4);
    }
    /**
     * Separate from the base's rootLayout, which holds the container LinearLayout; this field is
     * the FrameLayout at slot 0.
     */
    private final android.widget.FrameLayout rootLayout2;

    public GameGallerySlideItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }
    private GameGallerySlideItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.gh.common.view.AutoScrollRecyclerView) bindings[2]
            , (com.gh.common.view.AutoScrollRecyclerView) bindings[3]
            , (com.gh.common.view.AutoScrollRecyclerView) bindings[4]
            );
        this.rootLayout2 = (android.widget.FrameLayout) bindings[0];
        this.rootLayout2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag used.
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
            // Clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
