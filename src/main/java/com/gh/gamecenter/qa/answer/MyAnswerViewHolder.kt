/*
 * Shows one of the user's answers by writing its question's title into questionView. With no
 * question the view is left without text.
 */
package com.gh.gamecenter.qa.answer

import com.gh.base.BaseRecyclerViewHolder
import com.gh.gamecenter.databinding.CommunityMyAnswerItemBinding
import com.gh.gamecenter.qa.entity.AnswerEntity

class MyAnswerViewHolder(val binding: CommunityMyAnswerItemBinding) : BaseRecyclerViewHolder<Any>(binding.root) {

    fun bindMyAnswer(entity: AnswerEntity, entrance: String?) {
        binding.questionView.text = entity.questions?.title
    }
}
