/*
 * Binds a follow-feed item: mapBindings locates the ConstraintLayout root and fifteen id-tagged
 * views, and the constructor casts and hands those fifteen views to the superclass. Its one
 * variable is a PersonalHistoryEntity. setHistory stores the entity, raises dirty bit 0x1 and
 * schedules a rebind, while invalidateAll sets bit 0x2 instead. executeBindings clears both bits
 * without writing any view, so the history only affects hasPendingBindings.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.PersonalHistoryEntity;

public class CommunityFollowItemBindingImpl extends CommunityFollowItemBinding {

    /**
     * Maps each view id to its slot in the bindings array. Slots 1 to 15 must match the order of
     * the casts passed to the superclass constructor below.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.avatar_view, 2);
        sViewsWithIds.put(R.id.time_text, 3);
        sViewsWithIds.put(R.id.verified_icon, 4);
        sViewsWithIds.put(R.id.root_layout, 5);
        sViewsWithIds.put(R.id.content_layout, 6);
        sViewsWithIds.put(R.id.count_text, 7);
        sViewsWithIds.put(R.id.image_one, 8);
        sViewsWithIds.put(R.id.text_one, 9);
        sViewsWithIds.put(R.id.image_two, 10);
        sViewsWithIds.put(R.id.text_two, 11);
        sViewsWithIds.put(R.id.text_three, 12);
        sViewsWithIds.put(R.id.image_three, 13);
        sViewsWithIds.put(R.id.footer_layout, 14);
        sViewsWithIds.put(R.id.footer_text, 15);
    }

    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public CommunityFollowItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has 16 slots: slot 0 for the root plus one for each of the 15 entries in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private CommunityFollowItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the superclass expects at that position. If a layout
        // view's type no longer matches, construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (SimpleDraweeView) bindings[2]
                , (TextView) bindings[3]
                , (ImageView) bindings[4]
                , (ConstraintLayout) bindings[5]
                , (ConstraintLayout) bindings[6]
                , (TextView) bindings[7]
                , (SimpleDraweeView) bindings[8]
                , (TextView) bindings[9]
                , (SimpleDraweeView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (SimpleDraweeView) bindings[13]
                , (RelativeLayout) bindings[14]
                , (TextView) bindings[15]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so the flags become exactly 0x2, the full-rebind bit, and
            // any 0x1 left by setHistory is dropped.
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
    public void setHistory(PersonalHistoryEntity history) {
        // The field is written outside the lock, and only the flag update below is synchronized.
        // For example, the 0x2 left by construction becomes 0x3 here and stays so until
        // executeBindings resets it to 0.
        this.mHistory = history;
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
