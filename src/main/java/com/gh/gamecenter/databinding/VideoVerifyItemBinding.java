package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the video verify item; it holds views only and has no variables.
 */
public abstract class VideoVerifyItemBinding extends ViewDataBinding {
    public final android.widget.ImageView icon;
    public final com.facebook.drawee.view.SimpleDraweeView avatar;
    public final android.widget.TextView nameText;
    public final android.widget.TextView descText;

    protected VideoVerifyItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icon
        , com.facebook.drawee.view.SimpleDraweeView avatar
        , android.widget.TextView nameText
        , android.widget.TextView descText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.avatar = avatar;
        this.nameText = nameText;
        this.descText = descText;
    }
    public static VideoVerifyItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static VideoVerifyItemBinding bind(View view, Object component) {
        // The cast holds only if the view was inflated from video_verify_item.
        return (VideoVerifyItemBinding)bind(component, view, com.gh.gamecenter.R.layout.video_verify_item);
    }
}
