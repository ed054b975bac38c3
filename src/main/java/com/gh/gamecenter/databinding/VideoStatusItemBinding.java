/*
 * Declares a video status item made of an included video item, exposed as its own
 * VideoItemBinding, and a status text view. The static bind methods return the binding for a view
 * inflated from the video_status_item layout, and the one-argument form uses the default
 * component.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class VideoStatusItemBinding extends ViewDataBinding {
    public final VideoItemBinding videoItem;
    public final android.widget.TextView statusText;

    protected VideoStatusItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , VideoItemBinding videoItem
        , android.widget.TextView statusText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videoItem = videoItem;
        this.statusText = statusText;
    }
    public static VideoStatusItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This variant takes an explicit binding component and casts the result to this binding type.
     */
    @Deprecated
    public static VideoStatusItemBinding bind(View view, Object component) {
        return (VideoStatusItemBinding)bind(component, view, com.gh.gamecenter.R.layout.video_status_item);
    }
}
