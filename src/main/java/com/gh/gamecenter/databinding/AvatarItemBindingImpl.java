/*
 * Concrete binding for the avatar item. The root and five views found by id fill a six-slot array,
 * and the private constructor passes the border, check icon, container, image and name views to
 * the parent. No values are bound, so only a single dirty bit is set and cleared.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.R;

public class AvatarItemBindingImpl extends AvatarItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    private final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The slots follow this order: container 1, avatar_image 2, name_text 3, border_view 4,
        // checked_icon 5.
        sparseIntArray.put(R.id.container, 1);
        sparseIntArray.put(R.id.avatar_image, 2);
        sparseIntArray.put(R.id.name_text, 3);
        sparseIntArray.put(R.id.border_view, 4);
        sparseIntArray.put(R.id.checked_icon, 5);
    }

    public AvatarItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AvatarItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order differs from slot order: innerView is slot 4, imageView slot 5,
        // linearLayout slot 1, draweeView slot 2 and textView slot 3.
        super(bindingComponent, root, 0, (View) bindings[4], (ImageView) bindings[5], (LinearLayout) bindings[1], (SimpleDraweeView) bindings[2], (TextView) bindings[3]);
        // All bits start set, so the binding reports pending work until invalidateAll sets the
        // flags to bit 1.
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
            // The one bit this binding uses; requestRebind schedules executeBindings.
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
            // The bind pass only clears the flag, because the layout binds nothing.
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so this is always false.
        return false;
    }
}
