package com.gh.gamecenter.entity

/**
 * A game's ratings: the average score and how many ratings gave one to five stars.
 */
data class Star(
    var average: Float = 0f,
    var one: Int = 0,
    var two: Int = 0,
    var three: Int = 0,
    var four: Int = 0,
    var five: Int = 0
)
