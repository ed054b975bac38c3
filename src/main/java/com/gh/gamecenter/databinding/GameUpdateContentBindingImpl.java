/*
 * Binds two Integer values, maxLines and minLines, onto the root ConstraintLayout of the update
 * content layout, writing them as start and end padding. The setters set bits 1 and 2 and
 * invalidateAll sets bit 4. executeBindings applies each value only when its own bit or the
 * full-refresh bit is set. The expandable text, time and title views are just exposed by id.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.gh.common.view.ExpandTextView;
import com.gh.gamecenter.R;

public class GameUpdateContentBindingImpl extends GameUpdateContentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 means all dirty until the constructor's invalidateAll sets bit 4.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public GameUpdateContentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0 and the id-only views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private GameUpdateContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ExpandTextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setMaxLines(Integer maxLines) {
        this.maxLines = maxLines;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Notifies observers by the generated property id before scheduling the rebind.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setMinLines(Integer minLines) {
        this.minLines = minLines;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under the lock, so a setter running meanwhile marks the next
            // pass.
            this.dirtyFlags = 0;
        }
        Integer maxLines = this.maxLines;
        Integer minLines = this.minLines;
        int minLinesNum = 0;
        // safeUnbox turns null into 0. Mask 5 is bit 1 plus full refresh, so setMaxLines(3) alone
        // runs only setPaddingStart, with 3.
        int maxLinesNum = (dirtyFlags & 5) != 0 ? ViewDataBinding.safeUnbox(maxLines) : 0;
        if ((dirtyFlags & 6) != 0) {
            minLinesNum = ViewDataBinding.safeUnbox(minLines);
        }
        if ((dirtyFlags & 5) != 0) {
            ViewBindingAdapter.setPaddingStart(this.rootLayout, maxLinesNum);
        }
        if ((dirtyFlags & 6) != 0) {
            ViewBindingAdapter.setPaddingEnd(this.rootLayout, minLinesNum);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No observable fields, so nothing requests a rebind here.
        return false;
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.content_expand, 2);
        sViewsWithIds.put(R.id.update_time, 3);
    }
}
