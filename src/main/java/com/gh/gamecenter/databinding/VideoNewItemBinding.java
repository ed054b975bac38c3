/*
 * Declares the views of a video list item and the MyVideoEntity they show. The views are the
 * author avatar and name inside a user layout, a cover image inside a cover layout, a title, a
 * duration, and vote and comment counts. The implementing class supplies setVideo and passes the
 * found views to the constructor, which stores them in public final fields. The static bind
 * methods return the binding for a view inflated from the video_new_item layout, and the
 * one-argument form uses the default component.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.entity.MyVideoEntity;

public abstract class VideoNewItemBinding extends ViewDataBinding {
    public final com.facebook.drawee.view.SimpleDraweeView avatar;
    public final androidx.constraintlayout.widget.ConstraintLayout userLayout;
    public final android.widget.TextView userName;
    public final android.widget.TextView commentCount;
    public final com.facebook.drawee.view.SimpleDraweeView cover;
    public final androidx.constraintlayout.widget.ConstraintLayout coverLayout;
    public final android.widget.TextView duration;
    public final android.widget.TextView vote;
    public final android.widget.TextView title;

    /**
     * The current video, stored by setVideo in the implementing class and read in each binding
     * pass. It may be null.
     */
    protected MyVideoEntity mVideo;

    protected VideoNewItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.facebook.drawee.view.SimpleDraweeView avatar
        , androidx.constraintlayout.widget.ConstraintLayout userLayout
        , android.widget.TextView userName
        , android.widget.TextView commentCount
        , com.facebook.drawee.view.SimpleDraweeView cover
        , androidx.constraintlayout.widget.ConstraintLayout coverLayout
        , android.widget.TextView duration
        , android.widget.TextView vote
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.userLayout = userLayout;
        this.userName = userName;
        this.commentCount = commentCount;
        this.cover = cover;
        this.coverLayout = coverLayout;
        this.duration = duration;
        this.vote = vote;
        this.title = title;
    }
    public abstract void setVideo(com.gh.gamecenter.entity.MyVideoEntity video);

    public static VideoNewItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This variant takes an explicit binding component and casts the result to this binding type.
     */
    @Deprecated
    public static VideoNewItemBinding bind(View view, Object component) {
        return (VideoNewItemBinding)bind(component, view, com.gh.gamecenter.R.layout.video_new_item);
    }
}
