/*
 * Connects QuestionsDetailItemViewHolder's fields to the question header layout: tag flow, title,
 * expandable description, three image slots with a mask, answer and follow counts, the invite
 * button, the related question and the video overlay. The constructor must run before the holder
 * reads any field, because each one is assigned only here. unbind() clears the holder reference
 * first and then sets every field to null, and it may be called only once.
 */
package com.gh.gamecenter.qa.questions.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.ExpandAndCloseTextView;
import com.gh.gamecenter.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * A non-null target means the fields are still bound. unbind() is the only place that clears it.
 */
public class QuestionsDetailItemViewHolder_ViewBinding implements Unbinder {
    private QuestionsDetailItemViewHolder target;

    /**
     * All twenty lookups are required. A missing id or a view of the wrong type makes
     * ButterKnife's Utils throw, naming the field in the message.
     */
    public QuestionsDetailItemViewHolder_ViewBinding(QuestionsDetailItemViewHolder target, View source) {
        this.target = target;

        // The tag container is a FlexboxLayout, so the holder's field must be declared with that
        // type or the checked cast fails.
        target.mTagRl = Utils.findRequiredViewAsType(source, R.id.questions_detail_meta_root, "field 'mTagRl'", FlexboxLayout.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.questions_detail_meta_title, "field 'mTitle'", TextView.class);
        // The description view is the custom ExpandAndCloseTextView, so the layout must use that
        // class for this id.
        target.mDes = Utils.findRequiredViewAsType(source, R.id.questions_detail_meta_des, "field 'mDes'", ExpandAndCloseTextView.class);
        target.mPic1 = Utils.findRequiredViewAsType(source, R.id.questions_detail_layout_pic1, "field 'mPic1'", SimpleDraweeView.class);
        target.mPic2 = Utils.findRequiredViewAsType(source, R.id.questions_detail_layout_pic2, "field 'mPic2'", SimpleDraweeView.class);
        target.mPic3 = Utils.findRequiredViewAsType(source, R.id.questions_detail_layout_pic3, "field 'mPic3'", SimpleDraweeView.class);
        target.mAnswercount = Utils.findRequiredViewAsType(source, R.id.questions_detail_meta_answers, "field 'mAnswercount'", TextView.class);
        target.mImgLl = Utils.findRequiredViewAsType(source, R.id.questions_detail_layout_img, "field 'mImgLl'", LinearLayout.class);
        // The follow container and the invite button are looked up as plain Views, with no cast,
        // because only View methods are needed from them.
        target.concernContainer = Utils.findRequiredView(source, R.id.communtiy_question_btn_concern_container, "field 'concernContainer'");
        target.inviteBtn = Utils.findRequiredView(source, R.id.invite_answer_btn, "field 'inviteBtn'");
        target.concern = Utils.findRequiredViewAsType(source, R.id.communtiy_question_btn_concern, "field 'concern'", TextView.class);
        target.concernCount = Utils.findRequiredViewAsType(source, R.id.communtiy_questions_concount, "field 'concernCount'", TextView.class);
        // The mask is a plain View placed over the third image slot, and its text lives in the
        // separate mPic3Desc view.
        target.mPic3Mask = Utils.findRequiredView(source, R.id.questions_detail_layout_pic3_mask, "field 'mPic3Mask'");
        target.mPic3Desc = Utils.findRequiredViewAsType(source, R.id.questions_detail_layout_pic3_des, "field 'mPic3Desc'", TextView.class);
        target.mRelatedQuestionContainer = Utils.findRequiredView(source, R.id.item_questions_detail_content_related_question_container, "field 'mRelatedQuestionContainer'");
        target.mRelatedQuestionTitle = Utils.findRequiredViewAsType(source, R.id.item_questions_detail_content_related_question_title, "field 'mRelatedQuestionTitle'", TextView.class);
        target.mRelatedQuestionAnswerCount = Utils.findRequiredViewAsType(source, R.id.item_questions_detail_content_related_question_answer_count, "field 'mRelatedQuestionAnswerCount'", TextView.class);
        // The play icon is a plain View, while the video status and duration are TextViews.
        target.mVideoPlay = Utils.findRequiredView(source, R.id.communtiy_question_img_video_play, "field 'mVideoPlay'");
        target.mVideoStatus = Utils.findRequiredViewAsType(source, R.id.communtiy_question_video_status, "field 'mVideoStatus'", TextView.class);
        target.mVideoDuration = Utils.findRequiredViewAsType(source, R.id.communtiy_question_img_video_duration, "field 'mVideoDuration'", TextView.class);
    }

    @Override
    public void unbind() {
        QuestionsDetailItemViewHolder target = this.target;
        // Calling unbind() a second time throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is nulled before the fields, so an exception part-way through cannot leave
        // the binding looking unbound-able again.
        this.target = null;

        // After this point the holder's fields are all null, so any later bind on this holder
        // would fail on the first view it touches.
        target.mTagRl = null;
        target.mTitle = null;
        target.mDes = null;
        target.mPic1 = null;
        target.mPic2 = null;
        target.mPic3 = null;
        target.mAnswercount = null;
        target.mImgLl = null;
        target.concernContainer = null;
        target.inviteBtn = null;
        target.concern = null;
        target.concernCount = null;
        target.mPic3Mask = null;
        target.mPic3Desc = null;
        target.mRelatedQuestionContainer = null;
        target.mRelatedQuestionTitle = null;
        target.mRelatedQuestionAnswerCount = null;
        target.mVideoPlay = null;
        target.mVideoStatus = null;
        target.mVideoDuration = null;
    }
}
