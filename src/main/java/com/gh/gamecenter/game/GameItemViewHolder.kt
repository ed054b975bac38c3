/*
 * Binds a game into the row's data binding, then hands the same entity to setClickData, so clicks
 * carry the game being shown.
 */
package com.gh.gamecenter.game

import com.gh.base.BaseRecyclerViewHolder
import com.gh.gamecenter.databinding.GameItemBinding
import com.gh.gamecenter.entity.GameEntity

/**
 * A game row of the lists: icon, name, tags, rating and brief from its binding.
 */
class GameItemViewHolder(val binding: GameItemBinding) : BaseRecyclerViewHolder<Any>(binding.root) {

    fun bindGame(game: GameEntity) {
        binding.setGame(game)
        setClickData(game)
    }
}
