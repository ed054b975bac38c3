/*
 * Binds one followed item into a shared answer/article row layout, using the entity's type string
 * to pick the branch. Questions reuse the static answer-count binding from the question view
 * holder, and their vote area becomes an invite-answer action.
 */
package com.gh.gamecenter.qa.follow

import com.gh.common.util.DirectUtils
import com.gh.common.util.toColor
import com.gh.gamecenter.R
import com.gh.gamecenter.databinding.CommunityFollowItemBinding
import com.gh.gamecenter.entity.PersonalHistoryEntity
import com.gh.gamecenter.qa.answer.BaseAnswerOrArticleItemViewHolder
import com.gh.gamecenter.qa.questions.CommunityQuestionViewHolder

class CommunityFollowItemViewHolder(val binding: CommunityFollowItemBinding) : BaseAnswerOrArticleItemViewHolder(binding.root) {

    fun bindFollowItem(entity: PersonalHistoryEntity, entrance: String) {
        // Set before either branch; in the question branch, bindAnswerCount then sets it again
        // from the question's state.
        commentCountContainer.isClickable = true
        // Any type without the substring "question" is treated as an answer or article.
        if(!entity.type.contains("question")) {
            bindAnswer(entity.transformAnswerEntity(), entrance)
        } else {
            CommunityQuestionViewHolder.bindAnswerCount(entity.transformQuestionEntity(), commentCountContainer, commentCount, entrance)
            // Overwrites the vote icon, colour, text and click action so the vote area acts as the
            // invite-answer button.
            voteIcon.setImageResource(R.drawable.ic_like_black)
            voteCount.setTextColor(toColor(R.color.text_777777))
            voteCount.text = "邀请回答"
            voteCountContainer.setOnClickListener {
                DirectUtils.directToInviteAnswer(it.context, entity.transformQuestionEntity(), entrance)
            }
        }
    }

}
