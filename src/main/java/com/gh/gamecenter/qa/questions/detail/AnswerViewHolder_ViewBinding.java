/*
 * Connects AnswerViewHolder's annotated fields to the views in a row layout and later releases
 * them. The constructor looks up each id under the source view and assigns it to the matching
 * field, so the holder's fields are usable only after it runs. unbind() clears the target
 * reference and every field, and it may be called only once per binding.
 */
package com.gh.gamecenter.qa.questions.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.R;

/**
 * Holds the holder only between construction and unbind(). A null target marks the binding as
 * cleared.
 */
public class AnswerViewHolder_ViewBinding implements Unbinder {
    private AnswerViewHolder target;

    /**
     * Every lookup is required: if an id is missing under source, or the view has the wrong type,
     * ButterKnife's Utils throws, naming the field in the message.
     */
    public AnswerViewHolder_ViewBinding(AnswerViewHolder target, View source) {
        this.target = target;

        target.mUsericon = Utils.findRequiredViewAsType(source, R.id.answer_avatar, "field 'mUsericon'", SimpleDraweeView.class);
        target.mUsername = Utils.findRequiredViewAsType(source, R.id.answer_username, "field 'mUsername'", TextView.class);
        target.mBadgeIcon = Utils.findRequiredViewAsType(source, R.id.answer_user_icon, "field 'mBadgeIcon'", SimpleDraweeView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.answer_content, "field 'mContent'", TextView.class);
        target.mImg = Utils.findRequiredViewAsType(source, R.id.answer_pic, "field 'mImg'", SimpleDraweeView.class);
        target.mVotecount = Utils.findRequiredViewAsType(source, R.id.answer_votecount, "field 'mVotecount'", TextView.class);
        target.mCommentCount = Utils.findRequiredViewAsType(source, R.id.answer_comment_count, "field 'mCommentCount'", TextView.class);
        target.mQuestionTitle = Utils.findRequiredViewAsType(source, R.id.answer_no_use_title, "field 'mQuestionTitle'", TextView.class);
        target.mCommunityName = Utils.findRequiredViewAsType(source, R.id.answer_community_name, "field 'mCommunityName'", TextView.class);
        // This field is declared as a plain View, so the lookup has no type check or cast.
        target.mUserIconContainer = Utils.findRequiredView(source, R.id.answer_icon_container, "field 'mUserIconContainer'");
        target.mEndDescTv = Utils.findRequiredViewAsType(source, R.id.answer_end_desc, "field 'mEndDescTv'", TextView.class);
        target.mVideoDuration = Utils.findRequiredViewAsType(source, R.id.myanswer_video_duration, "field 'mVideoDuration'", TextView.class);
        target.mVideoPlayIcon = Utils.findRequiredView(source, R.id.myanswer_video_play, "field 'mVideoPlayIcon'");
        target.userBadgeSdv = Utils.findRequiredViewAsType(source, R.id.item_user_info_sdv_badge_item, "field 'userBadgeSdv'", SimpleDraweeView.class);
        target.badgeNameTv = Utils.findRequiredViewAsType(source, R.id.item_user_info_tv_badge_name, "field 'badgeNameTv'", TextView.class);
        target.unreadHint = Utils.findRequiredView(source, R.id.item_user_info_view_unread_hint, "field 'unreadHint'");
    }

    @Override
    public void unbind() {
        AnswerViewHolder target = this.target;
        // A second unbind() fails here instead of silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields so the holder cannot be unbound twice.
        this.target = null;

        target.mUsericon = null;
        target.mUsername = null;
        target.mBadgeIcon = null;
        target.mContent = null;
        target.mImg = null;
        target.mVotecount = null;
        target.mCommentCount = null;
        target.mQuestionTitle = null;
        target.mCommunityName = null;
        target.mUserIconContainer = null;
        target.mEndDescTv = null;
        target.mVideoDuration = null;
        target.mVideoPlayIcon = null;
        target.userBadgeSdv = null;
        target.badgeNameTv = null;
        target.unreadHint = null;
    }
}
