/*
 * Concrete binding for the avatar background item. It maps the root and four id-tagged views into
 * a five-slot array and gives the border view, check icon, image and name text to the parent. No
 * data is bound, so the dirty-flag methods only record and clear one pending-rebind bit.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.R;

public class AvatarBackgroundItemBindingImpl extends AvatarBackgroundItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    private final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // avatar_image takes slot 1, and the following ids take slots 2 to 4.
        sparseIntArray.put(R.id.avatar_image, 1);
        // The view ids R.id.border_view and R.id.checked_icon are also used in AvatarItemBindingImpl, at
        // different slots.
        sparseIntArray.put(R.id.border_view, 2);
        sparseIntArray.put(R.id.name_text, 3);
        sparseIntArray.put(R.id.checked_icon, 4);
    }

    public AvatarBackgroundItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus avatar_image, border_view, name_text and checked_icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AvatarBackgroundItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // innerView gets slot 2 (border_view), imageView slot 4 (checked_icon), draweeView slot 1
        // (avatar_image) and textView slot 3 (name_text).
        super(bindingComponent, root, 0, (View) bindings[2], (ImageView) bindings[4], (SimpleDraweeView) bindings[1], (TextView) bindings[3]);
        // All bits set keeps the binding pending until invalidateAll narrows the flags to bit 1.
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // The single flag bit; requestRebind defers the bind pass to executeBindings.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // With no expressions in the layout, clearing the flag is all the bind pass does.
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is zero, so no field change is ever reported.
        return false;
    }
}
