/*
 * Fills five TextViews with counts taken from a VideoDataOverViewEntity set as the overview
 * variable. setOverview stores the object and flags bit 0x1, while invalidateAll sets bit 0x2.
 * Either bit makes executeBindings write the play, vote, comment, fans and videos values as
 * decimal strings. The update-time TextView is exposed but never written here.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.VideoDataOverViewEntity;

public class ItemVideoDataOverviewBindingImpl extends ItemVideoDataOverviewBinding {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the update-time view and slots 2 to 6 are the untagged figure views, giving
        // seven slots with the root at 0.
        sViewsWithIds.put(R.id.update_time_tv, 1);
    }

    private final LinearLayout mboundView0;
    /**
     * Entry i is taken from bindings[i + 2] and shows figures[i] in executeBindings, so the view
     * order and the figure order must stay aligned.
     */
    private final TextView[] mFigures = new TextView[5];
    private long mDirtyFlags = -1L;

    public ItemVideoDataOverviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ItemVideoDataOverviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        for (int i = 0; i < mFigures.length; i++) {
            mFigures[i] = (TextView) bindings[i + 2];
            mFigures[i].setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 stands for all-dirty and is kept separate from 0x1, which setOverview uses;
            // both pass the 0x3 test.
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
    public void setOverview(Object overview) {
        // The field is written before the flag, so the rebind requested below reads the new
        // object.
        this.mOverview = overview;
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
            // The flags are copied and cleared under the lock, so a setOverview that arrives
            // during binding sets fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        // Skips when neither bit is set, or when mOverview is null or of another type, which
        // leaves the previous text in place; a play count of 120 becomes the text "120".
        if ((dirtyFlags & 0x3L) != 0 && mOverview instanceof VideoDataOverViewEntity) {
            VideoDataOverViewEntity overview = (VideoDataOverViewEntity) mOverview;
            int[] figures = {overview.getPlay(), overview.getVote(), overview.getComment(), overview.getFans(), overview.getVideos()};
            for (int i = 0; i < mFigures.length; i++) {
                mFigures[i].setText(String.valueOf(figures[i]));
            }
        }
    }
}
