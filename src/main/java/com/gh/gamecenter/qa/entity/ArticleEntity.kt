package com.gh.gamecenter.qa.entity

import com.gh.gamecenter.entity.UserEntity
import com.google.gson.annotations.SerializedName

data class ArticleEntity(
    var title: String? = null,
    var brief: String? = null,
    var images: List<String> = listOf(),
    @SerializedName("pass_videos")
    var passVideos: List<CommunityVideoEntity> = listOf(),
    var count: Count? = null,
    var time: TimeEntity? = null,
    var user: UserEntity? = null,
    @SerializedName("_id")
    var id: String? = null
)
