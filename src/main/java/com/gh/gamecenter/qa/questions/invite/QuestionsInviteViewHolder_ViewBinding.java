/*
 * Connects QuestionsInviteViewHolder's view fields to the views in its row layout and clears them
 * again. The constructor looks up each of the eight views by id in source, checks it against the
 * field's type and assigns it to target. unbind sets the same eight fields back to null and can
 * run only once.
 */
package com.gh.gamecenter.qa.questions.invite;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.R;

public class QuestionsInviteViewHolder_ViewBinding implements Unbinder {

    private QuestionsInviteViewHolder target;

    /**
     * findRequiredViewAsType throws when an id is missing or the view has another type, so the
     * layout must contain all eight ids with matching view classes.
     */
    public QuestionsInviteViewHolder_ViewBinding(QuestionsInviteViewHolder target, View source) {
        this.target = target;

        target.mIcon = Utils.findRequiredViewAsType(source, R.id.question_invite_iv_icon, "field 'mIcon'", SimpleDraweeView.class);
        target.mBadge = Utils.findRequiredViewAsType(source, R.id.question_invite_iv_badge, "field 'mBadge'", SimpleDraweeView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.question_invite_tv_name, "field 'mName'", TextView.class);
        target.mDes = Utils.findRequiredViewAsType(source, R.id.question_invite_tv_description, "field 'mDes'", TextView.class);
        target.mAnswercount = Utils.findRequiredViewAsType(source, R.id.question_invite_tv_answer_count, "field 'mAnswercount'", TextView.class);
        target.mVotecount = Utils.findRequiredViewAsType(source, R.id.question_invite_tv_vote_count, "field 'mVotecount'", TextView.class);
        target.mInvite = Utils.findRequiredViewAsType(source, R.id.question_invite_tv_invite, "field 'mInvite'", TextView.class);
        target.userBadgeSdv = Utils.findRequiredViewAsType(source, R.id.item_questions_invite_user_badge, "field 'userBadgeSdv'", SimpleDraweeView.class);
    }

    @Override
    public void unbind() {
        QuestionsInviteViewHolder target = this.target;
        // A second unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the holder's fields, so this binding keeps no reference to the
        // holder afterwards.
        this.target = null;

        target.mIcon = null;
        target.mBadge = null;
        target.mName = null;
        target.mDes = null;
        target.mAnswercount = null;
        target.mVotecount = null;
        target.mInvite = null;
        target.userBadgeSdv = null;
    }
}
