/*
 * Declares a binding base holding three views as final fields filled once through the constructor:
 * a Fresco SimpleDraweeView, an ImageView and a TextView. It binds no variable, so callers set
 * every view themselves.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class VideoItemBinding extends ViewDataBinding {

    public final SimpleDraweeView videoPoster;
    public final ImageView videoPlay;
    public final TextView videoTime;

    protected VideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , SimpleDraweeView videoPoster
            , ImageView videoPlay
            , TextView videoTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videoPoster = videoPoster;
        this.videoPlay = videoPlay;
        this.videoTime = videoTime;
    }
}
