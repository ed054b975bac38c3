/*
 * Declares the views of a poster preview item, a poster image, a mask view and a card view, with
 * no bound variable. The static bind methods return the binding for a view inflated from the
 * video_poster_preview_item layout, and the one-argument form uses the default component.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class VideoPosterPreviewItemBinding extends ViewDataBinding {
    public final android.widget.ImageView poster;
    public final android.view.View mask;
    public final androidx.cardview.widget.CardView cardView;

    protected VideoPosterPreviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView poster
        , android.view.View mask
        , androidx.cardview.widget.CardView cardView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.poster = poster;
        this.mask = mask;
        this.cardView = cardView;
    }
    public static VideoPosterPreviewItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This variant takes an explicit binding component and casts the result to this binding type.
     */
    @Deprecated
    public static VideoPosterPreviewItemBinding bind(View view, Object component) {
        return (VideoPosterPreviewItemBinding)bind(component, view, com.gh.gamecenter.R.layout.video_poster_preview_item);
    }
}
