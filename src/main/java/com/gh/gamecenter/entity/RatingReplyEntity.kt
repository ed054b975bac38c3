package com.gh.gamecenter.entity

data class RatingReplyEntity(var user: UserEntity? = null)
