/*
 * Binds a SubjectEntity's filter name into the head item's filter text view; the title, progress
 * bar and inner layout are only located by id. setSubjectEntity sets dirty bit 0x1 and
 * invalidateAll sets 0x2. executeBindings snapshots and clears the flags under the lock and, when
 * either bit is set, writes the filter name, or null if no subject is set.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import com.gh.gamecenter.R;

public class GameHeadItemBindingImpl extends GameHeadItemBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        viewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 4 are found by id. Slot 1, the filter name view, is found by its binding tag,
        // and slot 0 is the root.
        viewsWithIds.put(R.id.head_layout, 2);
        viewsWithIds.put(R.id.head_progress, 3);
        viewsWithIds.put(R.id.head_title, 4);
    }
    /**
     * The outer LinearLayout at slot 0; the base's rootLayout is the inner head_layout from slot
     * 2.
     */
    private final android.widget.LinearLayout rootLayout3;

    public GameHeadItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }
    private GameHeadItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The title comes from slot 4 and the progress bar from slot 3, so argument order does not
        // follow slot order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Tags are cleared only on the two tagged views: the filter name view and the root.
        this.filterNameView.setTag(null);
        this.rootLayout3 = (android.widget.LinearLayout) bindings[0];
        this.rootLayout3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 forces a full rebind. setSubjectEntity uses 0x1, and executeBindings acts on
                // either bit through the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSubjectEntity(com.gh.gamecenter.entity.SubjectEntity SubjectEntity) {
        this.mSubjectEntity = SubjectEntity;
        synchronized(this) {
            // Set under the same lock that executeBindings uses to read and reset the flags, so
            // the bit cannot slip between the two.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this is always false.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset together; a later setter call schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String subjectEntityFilterName = null;
        com.gh.gamecenter.entity.SubjectEntity subjectEntity = mSubjectEntity;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no subject set, the view is given a null text.
                if (subjectEntity != null) {
                    // read subjectEntity.filterName
                    subjectEntityFilterName = subjectEntity.getFilterName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filterNameView, subjectEntityFilterName);
        }
    }
    /**
     * All bits stay set until the constructor's invalidateAll narrows them to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
