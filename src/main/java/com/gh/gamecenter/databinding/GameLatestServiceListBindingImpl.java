/*
 * Applies two Integer values as the start and end padding of the root ConstraintLayout of the
 * latest-service list layout. Its title, icon, recycler and time views are only exposed by id.
 * Each setter sets its bit (1 start, 2 end) and invalidateAll sets bit 4. executeBindings then
 * reapplies only the padding whose own bit or the full-refresh bit is set.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.gh.gamecenter.R;

public class GameLatestServiceListBindingImpl extends GameLatestServiceListBinding   {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 marks everything dirty until the constructor's invalidateAll narrows it to bit 4.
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

    public GameLatestServiceListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0 and the five id-only views at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private GameLatestServiceListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[3], (RecyclerView) bindings[4], (ImageView) bindings[2], (TextView) bindings[5], (TextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setStartMargin(Integer startMargin) {
        this.startMargin = startMargin;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Notifies observers through the generated property id before the rebind is requested.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setEndMargin(Integer endMargin) {
        this.endMargin = endMargin;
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
            // Reset under the lock, so a concurrent setter's bit survives into the next pass.
            this.dirtyFlags = 0;
        }
        Integer startMargin = this.startMargin;
        Integer endMargin = this.endMargin;
        int endMarginValue = 0;
        // Mask 5 is the start bit plus full refresh. safeUnbox turns a null Integer into 0, so an
        // unset margin gives zero padding. For example, setStartMargin(16) alone sets bit 1, so
        // only setPaddingStart runs, with 16.
        int startMarginBackup = (dirtyFlags & 5) != 0 ? ViewDataBinding.safeUnbox(startMargin) : 0;
        if ((dirtyFlags & 6) != 0) {
            endMarginValue = ViewDataBinding.safeUnbox(endMargin);
        }
        if ((dirtyFlags & 5) != 0) {
            ViewBindingAdapter.setPaddingStart(this.rootLayout, startMarginBackup);
        }
        if ((dirtyFlags & 6) != 0) {
            ViewBindingAdapter.setPaddingEnd(this.rootLayout, endMarginValue);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Nothing observable is registered, so field changes never trigger a rebind.
        return false;
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.time_icon, 2);
        sViewsWithIds.put(R.id.latest_title, 3);
        sViewsWithIds.put(R.id.service_list, 4);
        sViewsWithIds.put(R.id.time_text, 5);
    }
}
