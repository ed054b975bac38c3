/*
 * Fills a rating row: binds the comment, runs the binding at once, then sets the avatar from the
 * author's border, icon and auth icon, each possibly null, and always hides the reply container.
 */
package com.gh.gamecenter.gamedetail.rating

import android.view.View
import com.gh.base.BaseRecyclerViewHolder
import com.gh.gamecenter.databinding.RatingCommentItemBinding
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.RatingComment

/** A game rating: its author, stars, time and text. */
class RatingCommentItemViewHolder(val binding: RatingCommentItemBinding) : BaseRecyclerViewHolder<Any>(binding.root) {

    fun bind(comment: RatingComment, game: GameEntity?, position: Int, entrance: String, path: String) {
        binding.setComment(comment)
        binding.executePendingBindings()
        binding.userIcon.display(comment.user?.border, comment.user?.icon, comment.user?.auth?.icon)
        binding.replyContainer.visibility = View.GONE
    }
}
