/*
 * Turns the three Boolean inputs into the visibility of the search screen's result, history and
 * hot views. Dirty bits are 0x1 for result, 0x2 for history and 0x4 for hot, and 0x8 marks a full
 * invalidation. Each setter stores its value, ORs in its bit and schedules a rebind.
 * executeBindings takes a snapshot of the bits, clears them and updates only the sections whose
 * bit, or 0x8, is set. The two LimitHeightLinearLayout containers are found by id and exposed, but
 * no input writes to them.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.gh.gamecenter.R;

public class FragmentSearchDefaultBindingImpl extends FragmentSearchDefaultBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The containers take slots 8 and 9. Slots 1 to 7 hold the views that receive visibility
        // values, and slot 0 holds the root.
        sViewsWithIds.put(R.id.history_container, 8);
        sViewsWithIds.put(R.id.hot_container, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts with all bits set. The constructor's invalidateAll replaces it with 0x8.
     */
    private long dirtyFlags = -1;
    public FragmentSearchDefaultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the superclass parameter order, not the slot order. For example,
     * historyMore comes from slot 1 but is the fourth argument.
     */
    private FragmentSearchDefaultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings
                ) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.google.android.flexbox.FlexboxLayout) bindings[3]
            , (com.gh.common.view.LimitHeightLinearLayout) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.google.android.flexbox.FlexboxLayout) bindings[5]
            , (com.gh.common.view.LimitHeightLinearLayout) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags of the views found in slots 1 to 7. The id-found containers are left
        // alone.
        this.historyTitle.setTag(null);
        this.historyTags.setTag(null);
        this.historyMore.setTag(null);
        this.resultList.setTag(null);
        this.hotTags.setTag(null);
        this.hotTitle.setTag(null);
        this.resultTitle.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 appears in all three masks (0x9, 0xa, 0xc), so a full invalidation rewrites
                // every section.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setResultVisible(@Nullable Boolean ResultVisible) {
        // The value is stored before the bit is set, so the pass that sees bit 0x1 reads the new
        // value.
        this.resultVisible = ResultVisible;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies property observers with id 22, then schedules the view update for later.
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setHistoryVisible(@Nullable Boolean HistoryVisible) {
        // Same order as setResultVisible, using bit 0x2 and property id 21.
        this.historyVisible = HistoryVisible;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setHotVisible(@Nullable Boolean HotVisible) {
        // Same order again, using bit 0x4 and property id 23.
        this.hotVisible = HotVisible;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the bits and zeroes them under the lock, so setter calls made during
        // the pass count toward the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean resultVisible = this.resultVisible;
        java.lang.Boolean historyVisible = this.historyVisible;
        java.lang.Boolean hotVisible = this.hotVisible;
        // Mask 0x9 fires for the result bit or a full invalidation. After setHotVisible alone, the
        // flags are 0x4, so this block and the history block are skipped.
        if ((dirtyFlags & 0x9L) != 0) {
            com.gh.common.databind.BindingAdapters.setVisibility(this.resultList, resultVisible);
            com.gh.common.databind.BindingAdapters.setVisibility(this.resultTitle, resultVisible);
        }
        // Mask 0xa covers the history bit 0x2 and the full-invalidation bit 0x8.
        if ((dirtyFlags & 0xaL) != 0) {
            com.gh.common.databind.BindingAdapters.setVisibility(this.historyTitle, historyVisible);
            com.gh.common.databind.BindingAdapters.setVisibility(this.historyTags, historyVisible);
            com.gh.common.databind.BindingAdapters.setVisibility(this.historyMore, historyVisible);
        }
        // Mask 0xc covers the hot bit 0x4 and the full-invalidation bit 0x8.
        if ((dirtyFlags & 0xcL) != 0) {
            com.gh.common.databind.BindingAdapters.setVisibility(this.hotTags, hotVisible);
            com.gh.common.databind.BindingAdapters.setVisibility(this.hotTitle, hotVisible);
        }
    }
}
