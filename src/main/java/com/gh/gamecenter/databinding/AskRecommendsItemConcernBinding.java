/*
 * Abstract binding for the ask_recommends_item_concern layout that keeps typed handles to its
 * image view, list and text view. The static bind methods pass an already inflated root view to
 * the data binding library, which builds the concrete binding registered for that layout id and
 * returns it cast to this type.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.gh.gamecenter.R;

public abstract class AskRecommendsItemConcernBinding extends ViewDataBinding {

    public final ImageView imageView;

    public final RecyclerView recyclerView;

    public final TextView textView;

    protected AskRecommendsItemConcernBinding(Object bindingComponent, View view, int localFieldCount, ImageView imageView, RecyclerView recyclerView, TextView textView) {
        super(bindingComponent, view, localFieldCount);
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

    /**
     * Uses whatever default component DataBindingUtil currently holds, so callers that have no
     * component of their own go through the same path as bindWithComponent.
     */
    public static AskRecommendsItemConcernBinding bind(View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AskRecommendsItemConcernBinding bindWithComponent(View view, Object component) {
        // The layout id tells the library which concrete binding class to build for this view.
        return (AskRecommendsItemConcernBinding) ViewDataBinding.bind(component, view, R.layout.ask_recommends_item_concern);
    }
}
