/*
 * Builds the binding for a ConstraintLayout row with four views that have ids and no variables.
 * mapBindings fills five slots, with the root at 0 and the views at 1 to 4. The constructor hands
 * slots 1 to 4 to the base class in that order. invalidateAll sets dirty bit 0x1 and
 * executeBindings clears it, changing no view.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.R;

public class VideoVerifyItemBindingImpl extends VideoVerifyItemBinding {

    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id's slot must match the cast used for it in the constructor; for example,
        // video_poster goes to slot 2 and is cast to SimpleDraweeView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.more, 1);
        sViewsWithIds.put(R.id.video_poster, 2);
        sViewsWithIds.put(R.id.video_title, 3);
        sViewsWithIds.put(R.id.video_status, 4);
    }

    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public VideoVerifyItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private VideoVerifyItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (SimpleDraweeView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Only the root's tag is cleared; the other four views are found by id rather than by a
        // binding tag.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
