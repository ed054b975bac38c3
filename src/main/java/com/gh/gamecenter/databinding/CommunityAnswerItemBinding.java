/*
 * Declares the view-holding base for the community answer row layout: it keeps a final reference
 * to each bound view and the current AnswerEntity. Applying that entity is left to a concrete
 * subclass through setAnswer. The static bind methods attach a binding to an already inflated view
 * of R.layout.community_answer_item, using either the default DataBindingComponent or one supplied
 * by the caller.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.common.view.AvatarBorderView;
import com.gh.gamecenter.R;
import com.gh.gamecenter.qa.entity.AnswerEntity;

/**
 * Each view field is assigned once in the constructor and is final, so code holding the binding
 * reads views directly without looking them up by id.
 */
public abstract class CommunityAnswerItemBinding extends ViewDataBinding {
    public final TextView briefText;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final LinearLayout bottomLayout;
    public final TextView communityNameText;
    public final com.facebook.drawee.view.SimpleDraweeView imagesView;
    public final com.facebook.drawee.view.SimpleDraweeView firstImage;
    public final com.facebook.drawee.view.SimpleDraweeView secondImage;
    public final TextView imageCountText;
    public final View divider;
    public final TextView timeText;
    public final TextView titleText;
    public final View separator;
    public final View lineView;
    public final com.facebook.drawee.view.SimpleDraweeView avatarView;
    public final TextView badgeNameText;
    public final AvatarBorderView avatarBorder;
    public final TextView nameText;
    public final TextView videosView;
    public final ImageView flagImage;
    /**
     * Holds the answer last passed to setAnswer and is read by the subclass during a rebind. It
     * may be null.
     */
    protected AnswerEntity mAnswer;

    /**
     * _localFieldCount tells the base class how many observable fields to track. The views arrive
     * in a fixed order, and a subclass constructor must match it argument by argument because
     * arguments are matched only by position.
     */
    protected CommunityAnswerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView briefText
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , LinearLayout bottomLayout
        , TextView communityNameText
        , com.facebook.drawee.view.SimpleDraweeView imagesView
        , com.facebook.drawee.view.SimpleDraweeView firstImage
        , com.facebook.drawee.view.SimpleDraweeView secondImage
        , TextView imageCountText
        , View divider
        , TextView timeText
        , TextView titleText
        , View separator
        , View lineView
        , com.facebook.drawee.view.SimpleDraweeView avatarView
        , TextView badgeNameText
        , AvatarBorderView avatarBorder
        , TextView nameText
        , TextView videosView
        , ImageView flagImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.briefText = briefText;
        this.contentLayout = contentLayout;
        this.bottomLayout = bottomLayout;
        this.communityNameText = communityNameText;
        this.imagesView = imagesView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.imageCountText = imageCountText;
        this.divider = divider;
        this.timeText = timeText;
        this.titleText = titleText;
        this.separator = separator;
        this.lineView = lineView;
        this.avatarView = avatarView;
        this.badgeNameText = badgeNameText;
        this.avatarBorder = avatarBorder;
        this.nameText = nameText;
        this.videosView = videosView;
        this.flagImage = flagImage;
    }
    /**
     * In CommunityAnswerItemBindingImpl this stores the answer and schedules a rebind. The views
     * update on that later pass, not during the call.
     */
    public abstract void setAnswer(AnswerEntity answer);

    /**
     * Uses the app-wide default DataBindingComponent, which is null if none has been set.
     */
    public static CommunityAnswerItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This deprecated overload accepts the component as a plain Object. The binding returned for
     * the answer-row layout id is cast to this type.
     */
    @Deprecated
    public static CommunityAnswerItemBinding bind(View view
, Object component) {
        return (CommunityAnswerItemBinding) bind(component, view, R.layout.community_answer_item);
    }
}
