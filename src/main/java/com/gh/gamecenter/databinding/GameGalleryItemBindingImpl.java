/*
 * Locates the views of a gallery item by id and hands them to the base binding: a container, a
 * title and seven game icons. No data is bound. Its single dirty flag only tracks whether the
 * constructor's forced pass has run, and executeBindings just clears it.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import com.gh.gamecenter.R;

public class GameGalleryItemBindingImpl extends GameGalleryItemBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        viewsWithIds = new android.util.SparseIntArray();
        // Every child is found by id, none by tag; slot 0 is the root FrameLayout and the others
        // take slots 1 to 9.
        viewsWithIds.put(R.id.container, 1);
        viewsWithIds.put(R.id.title, 2);
        viewsWithIds.put(R.id.icon_two, 3);
        viewsWithIds.put(R.id.icon_one, 4);
        viewsWithIds.put(R.id.icon_three, 5);
        viewsWithIds.put(R.id.icon_four, 6);
        viewsWithIds.put(R.id.icon_five, 7);
        viewsWithIds.put(R.id.icon_six, 8);
        viewsWithIds.put(R.id.icon_seven, 9);
    }
    private final android.widget.FrameLayout rootLayout;

    public GameGalleryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root plus nine id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewsWithIds));
    }
    private GameGalleryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order. The first icon argument takes slot 4 (icon_one)
        // and the second takes slot 3 (icon_two). The rest follow slots 5 to 9, and the title from
        // slot 2 comes last.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.gh.common.view.GameIconView) bindings[4]
            , (com.gh.common.view.GameIconView) bindings[3]
            , (com.gh.common.view.GameIconView) bindings[5]
            , (com.gh.common.view.GameIconView) bindings[6]
            , (com.gh.common.view.GameIconView) bindings[7]
            , (com.gh.common.view.GameIconView) bindings[8]
            , (com.gh.common.view.GameIconView) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        // The base receives the container from slot 1; the root FrameLayout is held here only so
        // its tag can be cleared.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // One forced pass is needed so that hasPendingBindings() reports clean.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only flag; it is pending until executeBindings resets it.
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
            // The pass binds nothing and only clears the flag.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
