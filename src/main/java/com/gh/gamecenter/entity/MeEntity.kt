package com.gh.gamecenter.entity

data class MeEntity(var isCommented: Boolean = false)
