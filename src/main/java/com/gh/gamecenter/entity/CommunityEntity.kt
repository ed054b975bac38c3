package com.gh.gamecenter.entity

data class CommunityEntity(var name: String? = null)
