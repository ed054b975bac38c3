/*
 * Binds an answer to an answer card through data binding, and runs the pending bindings at once so
 * a recycled card shows the new answer straight away.
 */
package com.gh.gamecenter.qa.answer

import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.databinding.CommunityAnswerItemBinding
import com.gh.gamecenter.qa.entity.AnswerEntity

/**
 * An answer card of the collected, read or insert lists.
 */
class CommunityAnswerItemViewHolder(val binding: CommunityAnswerItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindAnswerItem(answer: AnswerEntity, entrance: String?, path: String) {
        binding.setAnswer(answer)
        binding.executePendingBindings()
    }
}
