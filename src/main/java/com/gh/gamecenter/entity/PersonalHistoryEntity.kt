package com.gh.gamecenter.entity

data class PersonalHistoryEntity(var title: String? = null) {
    data class Game(var name: String? = null, var star: Float = 0f)
}
