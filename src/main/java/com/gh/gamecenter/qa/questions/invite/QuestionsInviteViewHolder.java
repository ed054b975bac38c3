/*
 * Binds one invite-list entry to a row: avatar, optional auth badge, name, optional description,
 * answer and vote counts, invite button state and an optional user badge. showItem runs on every
 * bind and hands the entity to setClickData before anything else. The invite button sends its
 * clicks to this holder; that listener is set once, in the constructor. Tapping the user badge
 * opens a badge dialog, and the dialog's callback logs two analytics events and opens that user's
 * badge wall.
 */
package com.gh.gamecenter.qa.questions.invite;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.base.BaseRecyclerViewHolder;
import com.gh.base.OnListClickListener;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.DirectUtils;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.MtaHelper;
import com.gh.common.util.NumberUtils;
import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.MeEntity;
import com.gh.gamecenter.qa.entity.InviteEntity;

public class QuestionsInviteViewHolder extends BaseRecyclerViewHolder<InviteEntity> {

    @BindView(R.id.question_invite_iv_icon)
    public SimpleDraweeView mIcon;
    @BindView(R.id.question_invite_iv_badge)
    public SimpleDraweeView mBadge;
    @BindView(R.id.question_invite_tv_name)
    public TextView mName;
    @BindView(R.id.question_invite_tv_description)
    public TextView mDes;
    @BindView(R.id.question_invite_tv_answer_count)
    public TextView mAnswercount;
    @BindView(R.id.question_invite_tv_vote_count)
    public TextView mVotecount;
    @BindView(R.id.question_invite_tv_invite)
    public TextView mInvite;
    @BindView(R.id.item_questions_invite_user_badge)
    public SimpleDraweeView userBadgeSdv;

    public QuestionsInviteViewHolder(View itemView, OnListClickListener listener) {
        super(itemView, listener);
        // The invite button is the only view whose clicks go to the holder itself. Its listener is
        // set once per holder, not on each bind.
        mInvite.setOnClickListener(this);
    }

    public void showItem(Context context, InviteEntity data, String newPage) {
        setClickData(data);
        ImageUtils.displayIcon(mIcon, data.getIcon());
        mName.setText(data.getName());

        // A null or empty description hides the line with GONE, so it takes up no space in the
        // row.
        if (!TextUtils.isEmpty(data.getDescription())) {
            mDes.setVisibility(View.VISIBLE);
            mDes.setText(data.getDescription());
        } else {
            mDes.setVisibility(View.GONE);
        }

        // With no auth entry the badge still gets a display call with an empty address instead of
        // being skipped, so the badge view is updated on every bind, including recycled rows.
        if (data.getAuth() != null) {
            ImageUtils.display(mBadge, data.getAuth().getIcon());
        } else {
            ImageUtils.display(mBadge, "");
        }

        MeEntity me = data.getMe();
        // A null me counts as not invited and gets the theme-coloured invite label. Only an
        // existing invite switches the button to the grey cancel style and background.
        if (me != null && me.isUserInvite()) {
            mInvite.setTextColor(ContextCompat.getColor(context, R.color.text_cfcfcf));
            mInvite.setText(R.string.question_invite_cancel);
            mInvite.setBackgroundResource(R.drawable.invite_cancel_background);
        } else {
            mInvite.setTextColor(ContextCompat.getColor(context, R.color.theme));
            mInvite.setText(R.string.lightgame_share_invite);
            mInvite.setBackgroundResource(R.drawable.invite_background);
        }

        // Counts go through NumberUtils.formatCount into the answer and vote templates. When count
        // is null, both text views keep whatever they already show.
        if (data.getCount() != null) {
            mAnswercount.setText(context.getString(R.string.question_answer_count, NumberUtils.formatCount(data.getCount().getAnswer())));
            mVotecount.setText(context.getString(R.string.question_vote_count, NumberUtils.formatCount(data.getCount().getVote())));
        }

        if (data.getBadge() != null) {
            userBadgeSdv.setVisibility(View.VISIBLE);
            ImageUtils.display(userBadgeSdv, data.getBadge().getIcon());
        } else {
            userBadgeSdv.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind and captures this bind's context, data and page
        // name, so a recycled row opens the user it currently shows.
        userBadgeSdv.setOnClickListener(v -> onBadgeClicked(context, data, newPage, v));
    }

    private static void onBadgeClicked(Context context, InviteEntity data, String newPage, View v) {
        DialogUtils.showBadgeDialog(context, data.getBadge(), () -> openInviteRecord(newPage, data, context));
    }

    /**
     * newPage is compared with equals, so it must not be null. Each of the two known page names
     * maps to an event type label. Any other page leaves type empty, and both events still fire.
     * The user label is the name followed by the id in full-width parentheses.
     */
    private static void openInviteRecord(String newPage, InviteEntity data, Context context) {
        String type = "";
        if (newPage.equals("问题详情-邀请列表")) {
            type = "问题详情-邀请";
        } else if (newPage.equals("问题详情-邀请回答")) {
            type = "邀请回答列表";
        }

        MtaHelper.onEvent("进入徽章墙_用户记录", new String[]{type, data.getName() + "（" + data.getId() + "）"});
        MtaHelper.onEvent("徽章中心", new String[]{"进入徽章中心", type});
        DirectUtils.directToBadgeWall(context, data.getId(), data.getName(), data.getIcon());
    }

}
