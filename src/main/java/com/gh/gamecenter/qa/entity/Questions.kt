package com.gh.gamecenter.qa.entity

data class Questions(var title: String? = null, var id: String? = null)
