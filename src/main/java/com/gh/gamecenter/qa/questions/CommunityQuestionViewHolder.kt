/*
 * Binds question rows: the title, an answer-count control and an end description. The two public
 * bind methods differ only in that description, either the formatted time or the community name.
 * The answer-count logic lives in a companion function so that other holders can apply it to their
 * own views.
 */
package com.gh.gamecenter.qa.questions

import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.gh.base.BaseRecyclerViewHolder
import com.gh.common.util.DirectUtils
import com.gh.common.util.NewsUtils
import com.gh.common.util.NumberUtils
import com.gh.common.view.DrawableView
import com.gh.gamecenter.R
import com.gh.gamecenter.databinding.CommunityQuestionItemBinding
import com.gh.gamecenter.qa.entity.Questions

class CommunityQuestionViewHolder(private val binding: CommunityQuestionItemBinding) : BaseRecyclerViewHolder<Any>(binding.root) {

    fun bindQuestion(questions: Questions, entrance: String?, path: String) {
        bindQuestionCommon(questions, entrance, path)
        // Shows the question's time through NewsUtils.formatTime.
        binding.endDesc.text = NewsUtils.formatTime(questions.time)
    }

    fun bindCommunityQuestion(questions: Questions, entrance: String?, path: String) {
        bindQuestionCommon(questions, entrance, path)
        // Shows the community name instead of the time.
        binding.endDesc.text = questions.communityName
    }

    private fun bindQuestionCommon(questions: Questions, entrance: String?, path: String) {
        binding.title.text = questions.title
        bindAnswerCount(questions, binding.answerCountContainer, binding.answerCount, entrance)
    }

    companion object {
        /**
         * Three cases. With answerCount 12, it shows the formatted count with the answer icon and
         * the container is not clickable. With 0 answers and no myAnswerId, it shows a fixed label
         * with the invite icon, and tapping opens the answer editor. With 0 answers but a
         * myAnswerId, it shows the same label, but the container stays inert.
         */
        fun bindAnswerCount(questions: Questions, answerCountContainer: View, answerCountTv: TextView, entrance: String?) {

            if(questions.answerCount > 0) {
                DrawableView.setTextDrawable(answerCountTv, R.drawable.ic_answer, NumberUtils.formatCount(questions.answerCount))
            } else {
                DrawableView.setTextDrawable(answerCountTv, R.drawable.ic_invite_answer, "回答")
            }
            // Unanswered questions the user hasn't answered yet act as an "answer" button
            if(questions.answerCount <= 0 && questions.me.myAnswerId.isNullOrEmpty()) {
                // Shows a pressed background on down and move, and clears it on any other action
                // such as up or cancel. It returns false so the touch still reaches click
                // handling.
                answerCountContainer.setOnTouchListener { _, event -> if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
                    answerCountContainer.setBackgroundResource(R.drawable.background_invite_answer_textview)
                } else {
                    answerCountContainer.background = null
                }
                    false
                }
                answerCountContainer.setOnClickListener {
                    DirectUtils.directToAnswerEdit(it.context, questions, entrance)
                }
                answerCountContainer.isClickable = true
            } else {
                // Recycled views may carry the answer-button state from an earlier bind, so this
                // branch removes that state.
                answerCountContainer.isClickable = false
                answerCountContainer.setOnTouchListener(null)
            }
        }
    }

}
