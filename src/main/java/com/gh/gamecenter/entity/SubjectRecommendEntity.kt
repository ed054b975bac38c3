package com.gh.gamecenter.entity

data class SubjectRecommendEntity(var title: String? = null)
