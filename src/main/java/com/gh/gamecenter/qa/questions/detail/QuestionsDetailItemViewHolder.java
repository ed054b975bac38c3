/*
 * Holds the views of a question page's head row as public fields, which
 * QuestionsDetailAdapter.bindQuestion reads and fills directly.
 */
package com.gh.gamecenter.qa.questions.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.base.BaseRecyclerViewHolder;
import com.gh.common.view.ExpandAndCloseTextView;
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity;
import com.google.android.flexbox.FlexboxLayout;

/**
 * The head of a question's page (layout questions_detail_item): its tags, title, description,
 * pictures or video, answer count, follow and invite buttons and the related question.
 */
public class QuestionsDetailItemViewHolder extends BaseRecyclerViewHolder<QuestionsDetailEntity> {

    public FlexboxLayout mTagRl;
    public TextView mTitle;
    public ExpandAndCloseTextView mDes;
    /**
     * The three picture slots; bindQuestion loads the first images into them and leaves unused
     * slots INVISIBLE.
     */
    public SimpleDraweeView mPic1;
    public SimpleDraweeView mPic2;
    public SimpleDraweeView mPic3;
    public TextView mAnswercount;
    public LinearLayout mImgLl;
    public View concernContainer;
    public View inviteBtn;
    /**
     * Shows "已关注" or "关注问题" depending on me.isFollower(), while concernCount shows the follower
     * total.
     */
    public TextView concern;
    public TextView concernCount;
    /**
     * mPic3Mask and mPic3Desc appear over the third picture only when the question has more than
     * three images, and show the count of the remaining ones.
     */
    public View mPic3Mask;
    public TextView mPic3Desc;
    public View mRelatedQuestionContainer;
    public TextView mRelatedQuestionTitle;
    public TextView mRelatedQuestionAnswerCount;
    public View mVideoPlay;
    public TextView mVideoStatus;
    public TextView mVideoDuration;

    public QuestionsDetailItemViewHolder(View itemView) {
        super(itemView);
    }
}
