/*
 * Holds the views of a video draft list item, a poster and a status text, with no bound variable.
 * Both views are found by id into slots 1 and 2 of a three-slot array, with the root in slot 0.
 * The binding then only tracks a dirty bit, so a pass stays pending until executeBindings clears
 * it.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import com.gh.gamecenter.R;

public class VideoDraftItemBindingImpl extends VideoDraftItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray viewIdIndexes = new android.util.SparseIntArray();
    static {
        viewIdIndexes.put(R.id.video_poster, 1);
        viewIdIndexes.put(R.id.video_status, 2);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Only bit 0x1 is used, and invalidateAll sets it. Starting at -1L marks the binding pending
     * from construction.
     */
    private long dirtyFlags = -1L;
    public VideoDraftItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdIndexes));
    }
    private VideoDraftItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root view, then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
