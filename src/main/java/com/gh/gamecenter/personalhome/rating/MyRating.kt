package com.gh.gamecenter.personalhome.rating

import com.gh.gamecenter.entity.PersonalHistoryEntity

/**
 * One of the user's own ratings of a game.
 */
data class MyRating(
    var game: PersonalHistoryEntity.Game? = null,
    var excellent: Boolean = false,
    var amway: Boolean = false,
    var star: Int = 0,
    var vote: Int = 0,
    var reply: Int = 0
)
