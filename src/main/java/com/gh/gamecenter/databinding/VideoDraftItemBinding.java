/*
 * Declares a binding base that keeps two views as final fields set once by the subclass
 * constructor: a Fresco SimpleDraweeView for an image and a TextView. It has no variable, so
 * callers fill both views directly.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class VideoDraftItemBinding extends ViewDataBinding {

    public final SimpleDraweeView videoPoster;
    public final TextView videoStatus;

    protected VideoDraftItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , SimpleDraweeView videoPoster
            , TextView videoStatus
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videoPoster = videoPoster;
        this.videoStatus = videoStatus;
    }
}
