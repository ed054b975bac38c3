/*
 * Wraps an included game item binding in a ConstraintLayout with a label, and has no variables of
 * its own. The child is registered as observed field 0, so its property changes arrive through
 * onFieldChange. Invalidation and pending checks both cascade to the child, and executeBindings
 * only runs the child's pending bindings.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.gh.gamecenter.R;

public class GamePluggableItemBindingImpl extends GamePluggableItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Only field 0, the included game item, is observed.
        if (localFieldId != 0) {
            return false;
        }
        return onGameItemChanged((GameItemBinding) obj, fieldId);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        // Invalidates the child too, so a full refresh of this layout also rebinds the game item.
        this.gameItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here.
        if (this.gameItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public GamePluggableItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private GamePluggableItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field. Slot 1 holds the included binding and slot 2 the label.
        super(bindingComponent, root, 1, (GameItemBinding) bindings[1], (TextView) bindings[2]);
        // Registers the child as contained, so it is rebound as part of this binding.
        setContainedBinding(this.gameItem);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.gameItem);
    }

    private boolean onGameItemChanged(GameItemBinding gameItemBinding, int fieldId) {
        // Field id 0 is the data-binding id for all properties. Only then is bit 1 set and true
        // returned to request a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Declares game_item as included at slot 1 inside the root at slot 0.
        sIncludes.setIncludes(0, new String[]{"game_item"}, new int[]{1}, new int[]{R.layout.game_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pluggable_label, 2);
    }
}
