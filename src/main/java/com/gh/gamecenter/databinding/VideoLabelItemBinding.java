/*
 * Declares the views of a video label item, an icon, a description and a name, and the
 * ActivityLabelEntity they show, leaving the setter to the implementing class. The static bind
 * methods return the binding for a view inflated from the video_label_item layout, and the
 * one-argument form uses the default binding component.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.entity.ActivityLabelEntity;

public abstract class VideoLabelItemBinding extends ViewDataBinding {
    public final android.widget.ImageView labelIcon;
    public final android.widget.TextView labelDesc;
    public final android.widget.TextView labelName;

    /**
     * Set by setActivityLabel in the implementing class and read in each binding pass. It may be
     * null.
     */
    protected ActivityLabelEntity mActivityLabel;

    protected VideoLabelItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView labelIcon
        , android.widget.TextView labelDesc
        , android.widget.TextView labelName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelIcon = labelIcon;
        this.labelDesc = labelDesc;
        this.labelName = labelName;
    }
    public abstract void setActivityLabel(com.gh.gamecenter.entity.ActivityLabelEntity activityLabel);

    public static VideoLabelItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This variant takes an explicit binding component and casts the result to this binding type.
     */
    @Deprecated
    public static VideoLabelItemBinding bind(View view, Object component) {
        return (VideoLabelItemBinding)bind(component, view, com.gh.gamecenter.R.layout.video_label_item);
    }
}
