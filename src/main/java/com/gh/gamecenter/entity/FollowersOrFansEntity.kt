package com.gh.gamecenter.entity

data class FollowersOrFansEntity(var name: String? = null)
