/*
 * Binds an ActivityLabelEntity's name and description to the two text views of a video label item.
 * The icon is only looked up by id and is not bound. setActivityLabel stores the entity and sets
 * bit 0x1, invalidateAll sets 0x2, and both request a rebind. executeBindings takes and clears the
 * bits, then writes both texts whenever either bit was set. A null label writes null to both
 * texts.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import com.gh.gamecenter.R;

public class VideoLabelItemBindingImpl extends VideoLabelItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray viewIdIndexes = new android.util.SparseIntArray();
    static {
        viewIdIndexes.put(R.id.label_icon, 3);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;
    public VideoLabelItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0, the name and description found through binding tags at 1 and
        // 2, and the icon found by id at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdIndexes));
    }
    private VideoLabelItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The tags used to find the bound views are cleared after lookup. The icon, found by id,
        // is left as it is.
        this.labelDesc.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelName.setTag(null);
        setRootTag(root);
        // Schedules a first pass, so the texts are written even before any label is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the full-rebind bit outright, which covers any pending label change.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setActivityLabel(com.gh.gamecenter.entity.ActivityLabelEntity ActivityLabel) {
        // The entity is stored before the flag is raised, so the scheduled pass sees it.
        this.mActivityLabel = ActivityLabel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are copied and cleared under the lock, so a concurrent setActivityLabel
            // raises its bit again for a later pass instead of being lost.
            this.dirtyFlags = 0;
        }
        com.gh.gamecenter.entity.ActivityLabelEntity activityLabel = mActivityLabel;
        // activityLabel.getName()
        String activityLabelName = null;
        // activityLabel.getDesc()
        String activityLabelDesc = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (activityLabel != null) {
                // read activityLabel.getName()
                activityLabelName = activityLabel.getName();
                // read activityLabel.getDesc()
                activityLabelDesc = activityLabel.getDesc();
            }
            // Both texts are rewritten whenever either bit is set, so any label change refreshes
            // both views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelDesc, activityLabelDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelName, activityLabelName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
