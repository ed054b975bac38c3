/*
 * Abstract binding for a category layout. It holds a RecyclerView and three plain views in final
 * fields set once by the constructor, and it has no bound variables.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentQaCategoryBinding extends ViewDataBinding {

    public final View categoryDivider;
    public final View categoryShadow;
    public final View categoryLine;
    public final RecyclerView categoryList;

    /**
     * The views are passed by a subclass in declaration order, and the local field count is
     * forwarded unchanged.
     */
    protected FragmentQaCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View categoryDivider
            , View categoryShadow
            , View categoryLine
            , RecyclerView categoryList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryDivider = categoryDivider;
        this.categoryShadow = categoryShadow;
        this.categoryLine = categoryLine;
        this.categoryList = categoryList;
    }
}
