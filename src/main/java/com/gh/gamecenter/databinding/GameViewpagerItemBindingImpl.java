/*
 * Concrete binding that maps eleven views from the inflated tree, passes ten of them to the
 * superclass, and tracks three dirty bits: 0x1 for the click listener, 0x2 for the subject
 * recommend list and 0x4 for a full invalidate. Each setter stores its value, sets its bit under
 * the lock and requests a rebind; executeBindings then clears every bit at once.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.base.OnViewClickListener;
import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.SubjectRecommendEntity;
import java.util.List;

public class GameViewpagerItemBindingImpl extends GameViewpagerItemBinding {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is reserved for the root, so the
     * ids fill slots 1 through 10.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.dots_layout, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.subtitle, 5);
        sViewsWithIds.put(R.id.action_layout, 6);
        sViewsWithIds.put(R.id.view_pager, 7);
        sViewsWithIds.put(R.id.scale_layout, 8);
        sViewsWithIds.put(R.id.bottom_layout, 9);
        sViewsWithIds.put(R.id.count_text, 10);
    }

    private final FrameLayout mboundView0;
    private long mDirtyFlags = -1L;

    public GameViewpagerItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: the root at index 0 plus the ten ids from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private GameViewpagerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast follows the slot order set in sViewsWithIds, so changing an index there must
        // be matched here or the cast throws ClassCastException.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]
                , (LinearLayout) bindings[2]
                , (SimpleDraweeView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (LinearLayout) bindings[6]
                , (com.gh.common.view.autoscrollviewpager.AutoScrollViewPager) bindings[7]
                , (com.lightgame.view.scale.ScaleFrameLayout) bindings[8]
                , (LinearLayout) bindings[9]
                , (TextView) bindings[10]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x4, overwriting bits 0x1 and 0x2; any nonzero value still marks the
            // binding pending.
            mDirtyFlags = 0x4L;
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
    public void setClickListener(OnViewClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            // OR-ing keeps other pending bits: calling both setters before the next pass leaves
            // 0x1 | 0x2 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setSubjectRecommends(List<SubjectRecommendEntity> subjectRecommends) {
        this.mSubjectRecommends = subjectRecommends;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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
            // Clears all three bits at once, so hasPendingBindings is false until a setter or
            // invalidateAll marks one again.
            mDirtyFlags = 0;
        }
    }
}
