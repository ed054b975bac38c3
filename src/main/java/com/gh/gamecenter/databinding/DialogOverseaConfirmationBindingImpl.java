/*
 * Keeps dirty bits for the game variable and, on each binding pass, writes the game's overseas
 * dialog link into the link view. setGame ORs in 0x1 and requests a rebind, invalidateAll replaces
 * the flags with 0x2, and executeBindings copies and clears the flags under the lock before acting
 * when either bit is set.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.GameEntity;

/**
 * Binds the overseas confirmation dialog: the link view shows the game's overseas address link.
 * Slot 0 is the root, 1 the tagged link view, 2 and 3 the close and download views found by id.
 */
public class DialogOverseaConfirmationBindingImpl extends DialogOverseaConfirmationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_close, 2);
        sViewsWithIds.put(R.id.tv_download, 3);
    }
    private final LinearLayout rootLayout;
    /**
     * 0x1 marks a new game, 0x2 a full rebind.
     */
    private long mDirtyFlags = -1L;

    public DialogOverseaConfirmationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogOverseaConfirmationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in as 2, 3, 1 because the base constructor takes close, download, then link.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // tvLink can be used here only because the super call above already assigned it from slot
        // 1.
        this.tvLink.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
    public void setGame(GameEntity game) {
        // Only the flag update is locked, so a binding pass reads whichever game was assigned
        // last.
        this.mGame = game;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock means a setGame during the pass leaves 0x1 set for the next
            // pass instead of being lost.
            mDirtyFlags = 0;
        }
        GameEntity game = mGame;
        String link = null;
        // Example: after construction the flags are 0x2, after setGame 0x3; masking with 0x3 means
        // either a new game or a full rebind rewrites the text.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null game, or one without an overseas dialog, leaves link null and so clears the
            // text.
            if (game != null && game.getOverseasAddressDialog() != null) {
                link = game.getOverseasAddressDialog().getLink();
            }
            TextViewBindingAdapter.setText(this.tvLink, link);
        }
    }
}
