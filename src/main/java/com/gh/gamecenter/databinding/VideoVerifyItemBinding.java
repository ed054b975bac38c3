/*
 * Declares the views of a video item with a more icon, a poster, a title and a status text, with
 * no bound variable. The static bind methods return the binding for a view inflated from the
 * video_verify_item layout, and the one-argument form uses the default binding component.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class VideoVerifyItemBinding extends ViewDataBinding {
    public final android.widget.ImageView more;
    public final com.facebook.drawee.view.SimpleDraweeView videoPoster;
    public final android.widget.TextView videoTitle;
    public final android.widget.TextView videoStatus;

    protected VideoVerifyItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView more
        , com.facebook.drawee.view.SimpleDraweeView videoPoster
        , android.widget.TextView videoTitle
        , android.widget.TextView videoStatus
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.more = more;
        this.videoPoster = videoPoster;
        this.videoTitle = videoTitle;
        this.videoStatus = videoStatus;
    }
    public static VideoVerifyItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This variant takes an explicit binding component and casts the result to this binding type.
     */
    @Deprecated
    public static VideoVerifyItemBinding bind(View view, Object component) {
        return (VideoVerifyItemBinding)bind(component, view, com.gh.gamecenter.R.layout.video_verify_item);
    }
}
