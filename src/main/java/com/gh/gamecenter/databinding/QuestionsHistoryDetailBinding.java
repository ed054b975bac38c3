/*
 * Abstract holder for a question-history detail layout. It keeps final references to seventeen
 * views, among them three image slots, a tag container inside a horizontal scroll view and an
 * expandable description text. It also has a protected slot for the bound
 * QuestionHistoryDetailEntity. A subclass finds the views and passes them through the constructor,
 * and implements setEntity to supply the data. No getter is declared for the entity.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.ExpandTextView;
import com.gh.gamecenter.qa.entity.QuestionHistoryDetailEntity;
import com.google.android.flexbox.FlexboxLayout;

public abstract class QuestionsHistoryDetailBinding extends ViewDataBinding {

    public final RelativeLayout questionLabelContainer;
    public final ExpandTextView descText;
    public final TextView questionLabelTitle;
    public final View questionLineBottom;
    public final View questionLineTop;
    public final RelativeLayout questionContentContainer;
    public final TextView versionLabel;
    public final SimpleDraweeView firstImage;
    public final SimpleDraweeView secondImage;
    public final SimpleDraweeView thirdImage;
    public final LinearLayout llDetailLabel;
    public final RelativeLayout questionVersionContainer;
    public final TextView questionVersionText;
    public final FlexboxLayout questionTags;
    public final HorizontalScrollView questionTagsScroll;
    public final TextView questionTime;
    public final TextView titleText;
    /**
     * Entity last supplied through setEntity; being protected, it can be read only by subclasses
     * and by code in this package.
     */
    protected QuestionHistoryDetailEntity entity;

    /**
     * Each argument is stored once in the matching final field, so the view references never
     * change after construction. questionLineTop and questionLineBottom are held as plain View, so
     * only View methods apply to them without a cast.
     */
    protected QuestionsHistoryDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout questionLabelContainer
            , ExpandTextView descText
            , TextView questionLabelTitle
            , View questionLineBottom
            , View questionLineTop
            , RelativeLayout questionContentContainer
            , TextView versionLabel
            , SimpleDraweeView firstImage
            , SimpleDraweeView secondImage
            , SimpleDraweeView thirdImage
            , LinearLayout llDetailLabel
            , RelativeLayout questionVersionContainer
            , TextView questionVersionText
            , FlexboxLayout questionTags
            , HorizontalScrollView questionTagsScroll
            , TextView questionTime
            , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.questionLabelContainer = questionLabelContainer;
        this.descText = descText;
        this.questionLabelTitle = questionLabelTitle;
        this.questionLineBottom = questionLineBottom;
        this.questionLineTop = questionLineTop;
        this.questionContentContainer = questionContentContainer;
        this.versionLabel = versionLabel;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.llDetailLabel = llDetailLabel;
        this.questionVersionContainer = questionVersionContainer;
        this.questionVersionText = questionVersionText;
        this.questionTags = questionTags;
        this.questionTagsScroll = questionTagsScroll;
        this.questionTime = questionTime;
        this.titleText = titleText;
    }

    /**
     * The only way to hand data to this binding; since no getter exists, callers that need the
     * entity later must keep their own reference.
     */
    public abstract void setEntity(QuestionHistoryDetailEntity entity);
}
