/*
 * Holds the views of the image slide item layout: a title, a cover image, a horizontal
 * RecyclerView, a count text and two dividers, with no data variables. It is attached to an
 * existing view either through the default component or through a given component.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.R;

public abstract class GameImageSlideItemBinding extends ViewDataBinding {
    public final TextView titleText;
    public final View divider;
    public final SimpleDraweeView coverImage;
    public final RecyclerView recyclerView;
    public final TextView countText;
    public final View bottomDivider;

    /**
     * The base class receives the local field count, and the views are stored as public finals for
     * callers to fill in directly.
     */
    protected GameImageSlideItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleTextLocal
        , View dividerLocal
        , SimpleDraweeView coverImageLocal
        , RecyclerView recyclerViewLocal
        , TextView countTextLocal
        , View bottomDividerLocal
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleTextLocal;
        this.divider = dividerLocal;
        this.coverImage = coverImageLocal;
        this.recyclerView = recyclerViewLocal;
        this.countText = countTextLocal;
        this.bottomDivider = bottomDividerLocal;
    }
    /**
     * Delegates to bindWithComponent using the default binding component.
     */
    public static GameImageSlideItemBinding bind(View rootView) {
        return bindWithComponent(rootView, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GameImageSlideItemBinding bindWithComponent(View rootView,
                                                             Object bindingComponent) {
        // The cast holds only when rootView is the root of the game_image_slide_item layout.
        return (GameImageSlideItemBinding)bind(bindingComponent, rootView, R.layout.game_image_slide_item);
    }
}
