package com.gh.gamecenter.entity

data class ForumDetailEntity(var name: String? = null)
