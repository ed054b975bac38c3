/*
 * Abstract binding for a video item layout. It holds a cover image and three text views in final
 * public fields that a caller fills directly, with no bound variables.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class GalleryVideoItemBinding extends ViewDataBinding {

    public final SimpleDraweeView videoCover;
    public final TextView videoDuration;
    public final TextView videoTitle;
    public final TextView videoVote;

    /**
     * Each view is stored once and never reassigned, so the binding stays tied to one inflated
     * item.
     */
    protected GalleryVideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , SimpleDraweeView videoCover
            , TextView videoDuration
            , TextView videoTitle
            , TextView videoVote
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videoCover = videoCover;
        this.videoDuration = videoDuration;
        this.videoTitle = videoTitle;
        this.videoVote = videoVote;
    }
}
