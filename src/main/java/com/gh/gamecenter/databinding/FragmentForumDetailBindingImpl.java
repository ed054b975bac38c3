/*
 * Binds the forum detail layout to a ForumDetailEntity, writing only the entity's name into
 * forumName. The constructor maps eighteen slots, slot 0 being the root CoordinatorLayout and slot
 * 1 forumName, and hands the rest to the superclass. A bit mask in mDirtyFlags records what
 * changed: invalidateAll and setEntity set bits and request a rebind, and executeBindings later
 * snapshots and clears the mask, then updates the text if either bit was set.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.GameIconView;
import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.ForumDetailEntity;
import com.google.android.material.appbar.AppBarLayout;

public class FragmentForumDetailBindingImpl extends FragmentForumDetailBinding {

    /**
     * Maps view ids to slots 2 to 17 of the bindings array. Slot 1, forumName, has no entry here;
     * mapBindings fills it from the view's binding tag, which the constructor then clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.headContainer, 3);
        sViewsWithIds.put(R.id.forumBackground, 4);
        sViewsWithIds.put(R.id.forumThumbBig, 5);
        sViewsWithIds.put(R.id.followTv, 6);
        sViewsWithIds.put(R.id.moderatorContainer, 7);
        sViewsWithIds.put(R.id.tabContainer, 8);
        sViewsWithIds.put(R.id.filterContainer, 9);
        sViewsWithIds.put(R.id.forumFilter, 10);
        sViewsWithIds.put(R.id.filterArrow, 11);
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.forumThumbSmall, 13);
        sViewsWithIds.put(R.id.titleTv, 14);
        sViewsWithIds.put(R.id.forumTopContentRv, 15);
        sViewsWithIds.put(R.id.forumContainer, 16);
        sViewsWithIds.put(R.id.communityEdit, 17);
    }

    private final CoordinatorLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentForumDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 18 is the total slot count: the root, forumName and the sixteen views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    private FragmentForumDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the slot numbers in sViewsWithIds. forumName is the one argument
        // taken from slot 1, out of index order, because it is the only non-root view with a bound
        // expression.
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[2]
                , (LinearLayout) bindings[3]
                , (SimpleDraweeView) bindings[4]
                , (GameIconView) bindings[5]
                , (TextView) bindings[1]
                , (TextView) bindings[6]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[8]
                , (View) bindings[9]
                , (TextView) bindings[10]
                , (ImageView) bindings[11]
                , (Toolbar) bindings[12]
                , (GameIconView) bindings[13]
                , (TextView) bindings[14]
                , (RecyclerView) bindings[15]
                , (View) bindings[16]
                , (View) bindings[17]
        );
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.forumName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate-all bit, separate from the entity bit 0x1. executeBindings
            // tests 0x3, so either bit causes the name to be rewritten.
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
    public void setEntity(ForumDetailEntity entity) {
        this.mEntity = entity;
        synchronized (this) {
            // ORed in so that a pending 0x2 set by invalidateAll is kept rather than overwritten.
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
        // The flags are copied and cleared under the lock. A setEntity that arrives while this
        // pass runs then marks a fresh rebind instead of being wiped by it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ForumDetailEntity entity = mEntity;
        String name = null;
        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 is nonzero, so
        // setText runs even with no entity and passes a null name. A later setEntity gives 0x1 and
        // reads the new name.
        if ((dirtyFlags & 0x3L) != 0) {
            if (entity != null) {
                name = entity.getName();
            }
            TextViewBindingAdapter.setText(this.forumName, name);
        }
    }
}
