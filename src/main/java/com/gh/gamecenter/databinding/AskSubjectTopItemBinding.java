/*
 * Abstract binding for a subject header holding four views (description, icon, follow button and
 * title) plus a protected AskSubjectEntity slot that subclasses fill.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.qa.entity.AskSubjectEntity;

public abstract class AskSubjectTopItemBinding extends ViewDataBinding {

    public final TextView descriptionText;
    public final SimpleDraweeView iconImage;
    public final TextView followBtn;
    public final TextView titleText;
    protected AskSubjectEntity entity;

    protected AskSubjectTopItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView descriptionText
            , SimpleDraweeView iconImage
            , TextView followBtn
            , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionText = descriptionText;
        this.iconImage = iconImage;
        this.followBtn = followBtn;
        this.titleText = titleText;
    }

    /**
     * Each subclass supplies how a new entity is stored and marked for rebinding; outside code
     * sets it through this method, since the field is protected.
     */
    public abstract void setEntity(AskSubjectEntity entity);
}
