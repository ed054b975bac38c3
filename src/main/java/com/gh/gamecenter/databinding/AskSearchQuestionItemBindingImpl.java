/*
 * Concrete binding for the search question row. It maps the root and three id-tagged views into a
 * four-slot array and hands the icon, title and description views to the parent. It has no bound
 * data, so the flag methods only track whether a rebind request is still outstanding.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.gh.gamecenter.R;

public class AskSearchQuestionItemBindingImpl extends AskSearchQuestionItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    private final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The slots follow this insertion order: icon 1, description 2, title 3.
        sparseIntArray.put(R.id.search_icon, 1);
        sparseIntArray.put(R.id.search_question_desc, 2);
        sparseIntArray.put(R.id.search_question_title, 3);
    }

    public AskSearchQuestionItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus search_icon, search_question_desc and search_question_title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AskSearchQuestionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // firstTextView gets slot 3 (search_question_title) and secondTextView gets slot 2
        // (search_question_desc), so the parent field order is not the same as the slot order.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        // All bits set marks the binding dirty before invalidateAll narrows the flags to bit 1.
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
            // Bit 1 is the only flag used, and requestRebind makes executeBindings run later.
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
        // Nothing is bound, so this only clears the flag and hasPendingBindings becomes false.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so the result is always false.
        return false;
    }
}
