/*
 * Binds an item layout made of a root FrameLayout and one SimpleDraweeView, with no variables. The
 * constructor maps two slots: slot 0 is the root, whose tag is cleared, and slot 1 is the image
 * view found by id and handed to the superclass. After that, rebinding only clears the dirty flag.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.R;

public class GameColumnCollectionItemBindingImpl extends GameColumnCollectionItemBinding {

    /**
     * Maps R.id.image_view to slot 1 so that mapBindings finds that view by id. The root always
     * takes slot 0.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_view, 1);
    }

    private final FrameLayout mboundView0;
    private long mDirtyFlags = -1L;

    public GameColumnCollectionItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 2 is the slot count: the root plus the one id-mapped image view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private GameColumnCollectionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast of slot 1 must match the type the superclass constructor expects, or
        // construction fails with a ClassCastException.
        super(bindingComponent, root, 0
                , (SimpleDraweeView) bindings[1]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
