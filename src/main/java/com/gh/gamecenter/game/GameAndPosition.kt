package com.gh.gamecenter.game

import com.gh.gamecenter.entity.GameEntity

/** A game and the list position that shows it. */
data class GameAndPosition(val entity: GameEntity?, val position: Int)
