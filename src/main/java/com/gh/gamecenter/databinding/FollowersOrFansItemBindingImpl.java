/*
 * Fills one follower or fan row from a FollowersOrFansEntity, writing only the name into an
 * untagged TextView. setEntity raises bit 0x1 and invalidateAll raises 0x2, and each is followed
 * by a rebind request. executeBindings takes and clears the bits under the lock and sets the name
 * when either was set. The avatar, divider, follow and badge views are only mapped for callers to
 * use.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.AvatarBorderView;
import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.FollowersOrFansEntity;

public class FollowersOrFansItemBindingImpl extends FollowersOrFansItemBinding {

    /**
     * Places the four id-tagged views at slots 2 to 5 of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.follow, 4);
        sViewsWithIds.put(R.id.sdv_user_badge, 5);
    }

    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private long mDirtyFlags = -1L;

    public FollowersOrFansItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 the root, 1 the name TextView, and 2 to 5 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FollowersOrFansItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AvatarBorderView) bindings[2]
                , (View) bindings[3]
                , (TextView) bindings[4]
                , (SimpleDraweeView) bindings[5]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 keeps a full invalidation apart from an entity change, yet it still passes the
            // 0x3 mask.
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
    public void setEntity(FollowersOrFansEntity entity) {
        // Stored before the bit is raised, so the pass this bit triggers reads the new entity.
        this.mEntity = entity;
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
            mDirtyFlags = 0;
        }
        FollowersOrFansEntity entity = mEntity;
        String name = null;
        // For example, after a completed pass, setEntity(null) leaves flags at 0x1, so name stays
        // null and the TextView is given null text.
        if ((dirtyFlags & 0x3L) != 0) {
            if (entity != null) {
                name = entity.getName();
            }
            TextViewBindingAdapter.setText(this.mboundView1, name);
        }
    }
}
