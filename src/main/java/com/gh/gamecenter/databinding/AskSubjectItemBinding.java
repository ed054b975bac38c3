/*
 * Abstract binding for an answer row: it exposes twelve views as public final fields, so callers
 * reach each text, image and container directly, plus a protected AnswerEntity slot. The
 * constructor receives every view in a fixed order and stores it unchanged. Subclasses must pass
 * the views in exactly that order, because swapping two arguments of the same type, such as two
 * TextViews, would still compile yet wire the wrong view to the field.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.qa.entity.AnswerEntity;

public abstract class AskSubjectItemBinding extends ViewDataBinding {

    public final TextView commentCountText;
    public final TextView videoText;
    public final ImageView videoImage;
    public final TextView briefText;
    public final TextView answerTime;
    public final SimpleDraweeView contentImage;
    public final SimpleDraweeView badgeImage;
    public final TextView questionTitleText;
    public final TextView userBadgeName;
    public final RelativeLayout userContainer;
    public final TextView userNameText;
    public final TextView voteText;
    /**
     * Holds the answer value; being protected, it can be read or set only by subclasses and by
     * classes in this package.
     */
    protected AnswerEntity answer;

    protected AskSubjectItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView commentCountText
            , TextView videoText
            , ImageView videoImage
            , TextView briefText
            , TextView answerTime
            , SimpleDraweeView contentImage
            , SimpleDraweeView badgeImage
            , TextView questionTitleText
            , TextView userBadgeName
            , RelativeLayout userContainer
            , TextView userNameText
            , TextView voteText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentCountText = commentCountText;
        this.videoText = videoText;
        this.videoImage = videoImage;
        this.briefText = briefText;
        this.answerTime = answerTime;
        this.contentImage = contentImage;
        this.badgeImage = badgeImage;
        this.questionTitleText = questionTitleText;
        this.userBadgeName = userBadgeName;
        this.userContainer = userContainer;
        this.userNameText = userNameText;
        this.voteText = voteText;
    }
}
