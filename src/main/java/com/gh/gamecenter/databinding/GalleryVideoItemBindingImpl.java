/*
 * Binds a gallery video item laid out under a LinearLayout root. The constructor looks up five
 * slots and passes the cover image, duration, title and vote views to the superclass. There are no
 * data inputs, so the one dirty bit only marks the pass that is pending after construction or
 * invalidateAll, and executeBindings just clears it.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.gh.gamecenter.R;

public class GalleryVideoItemBindingImpl extends GalleryVideoItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 4 are found by id. The title is in slot 4 and the vote in slot 3, which is
        // why the constructor passes index 4 before index 3.
        sViewsWithIds.put(R.id.video_cover, 1);
        sViewsWithIds.put(R.id.video_duration, 2);
        sViewsWithIds.put(R.id.video_vote, 3);
        sViewsWithIds.put(R.id.video_title, 4);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * Starts with all bits set and becomes 0x1 after the constructor's invalidateAll.
     */
    private long dirtyFlags = -1;

    public GalleryVideoItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, indices 0 to 4, with the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private GalleryVideoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass parameter order, so the cover, duration, title and
        // vote arrive as slots 1, 2, 4 and 3.
        super(bindingComponent, root, 0
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Comes after all field setup, because it schedules a pass that reads this object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                // True only while the flag set by invalidateAll has not yet been cleared.
                return true;
            }
        }
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions exist for this layout, so the pass only resets the flag.
            dirtyFlags = 0;
        }
    }
}
