package com.gh.gamecenter.qa.entity

data class Questions @JvmOverloads constructor(var title: String? = null, var id: String? = null)
