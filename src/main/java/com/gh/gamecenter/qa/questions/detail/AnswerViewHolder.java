/*
 * Binds one answer row: the answer's brief, question title, vote count, time, author name, badge
 * and auth icons, and one preview that is a video cover or an image. bind() fills every view in
 * both branches of each choice because the holder is reused for other rows, then hands off to
 * bindImages() for the preview and bindUserClick() for the profile links. Tapping the badge icon
 * opens a badge dialog. Tapping the badge name forwards to that same icon click. The dialog
 * callback logs two tracking events before opening the badge wall.
 */
package com.gh.gamecenter.qa.questions.detail;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.base.BaseRecyclerViewHolder;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.DirectUtils;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.MtaHelper;
import com.gh.common.util.NewsUtils;
import com.gh.common.util.NumberUtils;
import com.gh.common.view.DrawableView;
import com.gh.gamecenter.R;
import com.gh.gamecenter.collection.AnswerFragment;
import com.gh.gamecenter.entity.UserEntity;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.qa.entity.CommunityVideoEntity;

import java.util.List;

@Deprecated
public class AnswerViewHolder extends BaseRecyclerViewHolder<AnswerEntity> {
    /**
     * Each view field is filled by AnswerViewHolder_ViewBinding from the id in its annotation, so
     * a field's type must match the view in the layout.
     */
    @BindView(R.id.answer_avatar)
    public SimpleDraweeView mUsericon;

    @BindView(R.id.answer_username)
    public TextView mUsername;

    @BindView(R.id.answer_user_icon)
    SimpleDraweeView mBadgeIcon;

    @BindView(R.id.answer_content)
    TextView mContent;

    @BindView(R.id.answer_pic)
    SimpleDraweeView mImg;

    @BindView(R.id.answer_votecount)
    TextView mVotecount;

    @BindView(R.id.answer_comment_count)
    TextView mCommentCount;

    @BindView(R.id.answer_no_use_title)
    public TextView mQuestionTitle;

    @BindView(R.id.answer_community_name)
    TextView mCommunityName;

    @BindView(R.id.answer_icon_container)
    View mUserIconContainer;

    @BindView(R.id.answer_end_desc)
    TextView mEndDescTv;

    @BindView(R.id.myanswer_video_duration)
    TextView mVideoDuration;

    @BindView(R.id.myanswer_video_play)
    View mVideoPlayIcon;

    @BindView(R.id.item_user_info_sdv_badge_item)
    SimpleDraweeView userBadgeSdv;

    @BindView(R.id.item_user_info_tv_badge_name)
    TextView badgeNameTv;

    @BindView(R.id.item_user_info_view_unread_hint)
    View unreadHint;

    public AnswerViewHolder(View view) {
        super(view);
    }

    public void bind(Context context, AnswerEntity answerEntity, String type, String concern) {
        // Records the entity as this holder's click data before any view is filled.
        setClickData(answerEntity);

        if (answerEntity.getActive()) {
            // setFlags replaces the whole flag set rather than adding to it, so an active answer
            // also loses any strike-through left from a previous inactive row.
            mContent.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            mContent.setTextColor(ContextCompat.getColor(mQuestionTitle.getContext(), R.color.text_333333));
        } else {
            // Inactive answers are struck through and greyed. Because this also replaces the flag
            // set, anti-aliasing is dropped for them.
            mContent.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            mContent.setTextColor(ContextCompat.getColor(mQuestionTitle.getContext(), R.color.text_666666));
        }

        mContent.setText(answerEntity.getBrief());
        mQuestionTitle.setVisibility(View.VISIBLE);
        mQuestionTitle.setText(answerEntity.getQuestions().getTitle());
        // The vote count is shortened by NumberUtils.formatCount and then placed into the
        // agree_little string resource.
        mVotecount.setText(mVotecount.getContext().getString(R.string.agree_little, NumberUtils.formatCount(answerEntity.getVote())));
        mCommunityName.setVisibility(View.VISIBLE);
        mCommunityName.setText(NewsUtils.formatTime(answerEntity.getTime()));
        mCommentCount.setVisibility(View.GONE);
        UserEntity user = answerEntity.getUser();
        mUsername.setText(user.getName());

        // The badge views are hidden when the user has no badge, so a recycled row does not keep
        // the previous user's badge.
        if (user.getBadge() != null) {
            userBadgeSdv.setVisibility(View.VISIBLE);
            badgeNameTv.setVisibility(View.VISIBLE);

            ImageUtils.display(userBadgeSdv, user.getBadge().getIcon());
            badgeNameTv.setText(user.getBadge().getName());
        } else {
            userBadgeSdv.setVisibility(View.GONE);
            badgeNameTv.setVisibility(View.GONE);
        }

        // Picks one of three tracking labels: the collection label for typeCollection, the
        // browsing-history label for typeHistory, and the insert-answer label for any other type,
        // including null.
        String trackName = AnswerFragment.typeCollection.equals(type) ? "我的收藏-回答列表" : (AnswerFragment.typeHistory.equals(type) ? "浏览记录" + "-" + "回答列表" : "插入回答-收藏回答列表");

        userBadgeSdv.setOnClickListener(view -> {
            showBadgeDialog(context, user, trackName, view);
        });

        // Tapping the badge name calls performClick on the badge icon, so both views reach the
        // same dialog through one listener.
        badgeNameTv.setOnClickListener(this::clickUserBadge);

        ImageUtils.displayIcon(mUsericon, user.getIcon());

        // The auth icon is displayed in both branches, so every bind overwrites whatever the
        // previous row showed in mBadgeIcon.
        if (user.getAuth() != null) {
            ImageUtils.display(mBadgeIcon, user.getAuth().getIcon());
        } else {
            ImageUtils.display(mBadgeIcon, "");
        }

        bindImages(answerEntity.getImages(), answerEntity.getPassVideos());
        bindUserClick(answerEntity, concern, "我的收藏-回答");
    }

    /**
     * Opens the badge dialog for the user's badge and passes trackAndOpenBadgeUser as the callback
     * the dialog runs.
     */
    private static void showBadgeDialog(Context context, UserEntity user, String trackName, View view) {
        DialogUtils.showBadgeDialog(context, user.getBadge(), () -> {
            trackAndOpenBadgeUser(trackName, user, context);
        });
    }

    private static void trackAndOpenBadgeUser(String trackName, UserEntity user, Context context) {
        // The second value is the user's name followed by the id in full-width parentheses, for
        // example name（42）.
        MtaHelper.onEvent("进入徽章墙_用户记录", new String[]{
                trackName, user.getName() + "（" + user.getId() + "）"
        });

        MtaHelper.onEvent("徽章中心", new String[]{
                "进入徽章中心", trackName
        });

        // Navigation runs after both events are logged.
        DirectUtils.directToBadgeWall(context, user.getId(), user.getName(), user.getIcon());
    }

    private void clickUserBadge(View view) {
        userBadgeSdv.performClick();
    }

    private void bindImages(List<String> images, List<CommunityVideoEntity> videos) {
        // A video takes precedence over images, and only the first video is used. Both lists must
        // be non-null because size() is called on them.
        if (videos.size() > 0) {
            // 有视频时显示第一个视频的封面
            CommunityVideoEntity video = videos.get(0);
            ImageUtils.display(mImg, video.getPoster());
            // A 999 corner radius is far larger than the label, which gives the duration label
            // fully rounded ends.
            mVideoDuration.setBackground(DrawableView.getOvalDrawable(R.color.black_primary_alpha_80, 999.0F));
            mVideoDuration.setText(video.getDuration());
            mVideoDuration.setVisibility(View.VISIBLE);
            mVideoPlayIcon.setVisibility(View.VISIBLE);
            mImg.setVisibility(View.VISIBLE);
        } else if (images.size() > 0) {
            // 如果有首张非gif图片，则显示该图片
            int i = 0;
            // Shows the first image whose URL does not contain ".gif". For example, ["a.gif",
            // "b.png"] shows b.png. For ["a.gif"], the last index is a gif, so the image view is
            // hidden. If an earlier gif is skipped, the view keeps whatever visibility it had
            // until a later match or the last index decides it.
            for (; i < images.size(); i++) {
                if (!images.get(i).contains(".gif")) {
                    mImg.setVisibility(View.VISIBLE);
                    ImageUtils.display(mImg, images.get(i));
                    break;
                } else {
                    if (i == images.size() - 1) {
                        mImg.setVisibility(View.GONE);
                    }
                }
            }

            mVideoPlayIcon.setVisibility(View.GONE);
            mVideoDuration.setVisibility(View.GONE);
        } else {
            mImg.setVisibility(View.GONE);
            mVideoPlayIcon.setVisibility(View.GONE);
            mVideoDuration.setVisibility(View.GONE);
        }
    }

    /**
     * The same listener is set on both the avatar and the name, so either one opens the author's
     * home page.
     */
    private void bindUserClick(AnswerEntity answerEntity, String type, String concern) {
        View.OnClickListener onClickListener = view -> openUserProfile(answerEntity, type, concern, view);

        mUsericon.setOnClickListener(onClickListener);
        mUsername.setOnClickListener(onClickListener);
    }

    private void openUserProfile(AnswerEntity answerEntity, String type, String concern, View view) {
        // Uses itemView's context rather than a passed-in context. The two strings are forwarded
        // in the order they arrived.
        DirectUtils.directToHomeActivity(itemView.getContext(), answerEntity.getUser().getId(), type, concern);
    }
}
