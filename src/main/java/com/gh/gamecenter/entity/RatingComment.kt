package com.gh.gamecenter.entity

data class RatingComment(
    var content: String = "",
    var star: Int = 0,
    var time: Long = 0,
    var user: UserEntity? = null
)
