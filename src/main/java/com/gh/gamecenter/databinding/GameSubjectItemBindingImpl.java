/*
 * Shows a subject's header image, taken from the first game in the subject's data list, and hides
 * that image view when no image URL is found. subjectEntity is read in executeBindings under mask
 * 3, which covers bit 1 and the full-refresh bit 2. The layout's other views are only exposed by
 * id and are never written here.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.databind.BindingAdapters;
import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.SubjectEntity;

import java.util.List;

public class GameSubjectItemBindingImpl extends GameSubjectItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 keeps every bit dirty until the constructor's invalidateAll sets the full-refresh bit.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public GameSubjectItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root at 0, the image at 1 and id-only views at 2 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private GameSubjectItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[3], (View) bindings[4], (TextView) bindings[7], (ProgressBar) bindings[6], (TextView) bindings[5], (SimpleDraweeView) bindings[1], (View) bindings[8], (View) bindings[2], (RecyclerView) bindings[9]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the tag mapBindings used to find the image view.
        this.image.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Reset under the lock, so a change made during the pass is kept for the next one.
            this.dirtyFlags = 0;
        }
        SubjectEntity subjectEntity = this.subjectEntity;
        String url = null;
        boolean showBackground = false;
        if ((dirtyFlags & 3) != 0) {
            List<GameEntity> data;
            if (subjectEntity != null) {
                data = subjectEntity.getData();
            } else {
                data = null;
            }
            // A null subject, a null list or an empty list all leave url null.
            GameEntity game = data != null && !data.isEmpty() ? data.get(0) : null;
            if (game != null) {
                url = game.getImage();
            }
            // showBackground first means the URL is missing, and bits 8 and 4 record that branch.
            // The value is then negated, so it ends true only when a URL exists.
            showBackground = url == null;
            if ((dirtyFlags & 3) != 0) {
                if (showBackground) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            showBackground = !showBackground;
        }
        if ((dirtyFlags & 3) != 0) {
            // For example, a non-null first game image is loaded and the view is made visible,
            // while a null URL passes false to visibleGone.
            BindingAdapters.loadImage(this.image, url);
            BindingAdapters.visibleGone(this.image, Boolean.valueOf(showBackground));
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Nothing observable is registered, so no field change needs a rebind.
        return false;
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subject_background, 2);
        sViewsWithIds.put(R.id.subject_container, 3);
        sViewsWithIds.put(R.id.subject_divider, 4);
        sViewsWithIds.put(R.id.subject_name, 5);
        sViewsWithIds.put(R.id.subject_progress, 6);
        sViewsWithIds.put(R.id.subject_more, 7);
        sViewsWithIds.put(R.id.subject_line, 8);
        sViewsWithIds.put(R.id.subject_list, 9);
    }
}
