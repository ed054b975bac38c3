/*
 * Wires a status item whose layout includes the video_item layout. The included part gets its own
 * VideoItemBinding, which this binding registers as its single watched child. invalidateAll,
 * hasPendingBindings and each binding pass are all passed on to that child. A change the child
 * reports with field id 0 sets bit 0x1, so this binding is marked dirty too.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import com.gh.gamecenter.R;

public class VideoStatusItemBindingImpl extends VideoStatusItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewIdIndexes;
    static {
        // Three slots. The include tagged video_item inside the root (slot 0) is bound with the
        // video_item layout, and its binding is stored in slot 1.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        includedLayouts.setIncludes(0, new String[] {"video_item"}, new int[] {1}, new int[] {com.gh.gamecenter.R.layout.video_item});
        viewIdIndexes = new android.util.SparseIntArray();
        viewIdIndexes.put(R.id.status_text, 2);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;
    public VideoStatusItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdIndexes));
    }
    private VideoStatusItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: the included binding is the one watched field, with local id 0.
        super(bindingComponent, root, 1
            , (com.gh.gamecenter.databinding.VideoItemBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Registers the child, so the changes it reports arrive at onFieldChange with local id 0.
        this.setContainedBinding(videoItem);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so the whole item is rewritten on the next pass.
        videoItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // This check runs after the lock is released, so the child is queried without this
        // object's lock held.
        if (videoItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onVideoItemChanged((com.gh.gamecenter.databinding.VideoItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onVideoItemChanged(VideoItemBinding VideoItem, int fieldId) {
        switch (fieldId) {
            // Field id 0 from the child sets 0x1 and returns true, so the change counts. Any other
            // field id is ignored and returns false.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // This binding writes nothing itself. The pass only clears its flags and then runs the
        // child's pending bindings.
        executeBindingsOn(videoItem);
    }
}
