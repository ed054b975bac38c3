/*
 * Binds a LinearLayout root that contains one id-mapped TextView, the chart title, and declares no
 * variables, so executeBindings only clears the dirty flag. The constructor maps two views, passes
 * the title view to the base, clears the root tag, sets the root tag and invalidates.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.gh.gamecenter.R;

public class ItemVideoDataChartBindingImpl extends ItemVideoDataChartBinding {

    /**
     * Maps a view id to its slot in the bindings array that mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The title gets slot 1 because slot 0 is the root, which is why mapBindings is asked for
        // 2 views.
        sViewsWithIds.put(R.id.chart_title_tv, 1);
    }

    private final LinearLayout mboundView0;
    /**
     * -1 marks all bits dirty before the first invalidateAll resets the value to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ItemVideoDataChartBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ItemVideoDataChartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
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
        // Returns false because no observable fields are registered; the base received a local
        // field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
