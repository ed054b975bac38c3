/*
 * Holds one answer as Gson reads it from the API, or an article turned into an answer by
 * ArticleEntity.transformAnswerEntity; SerializedName maps the snake_case keys. Every parameter
 * has a default, so Kotlin adds a no-arg constructor, and keys missing from the JSON keep these
 * defaults.
 */
package com.gh.gamecenter.qa.entity

import com.gh.gamecenter.entity.CommunityEntity
import com.gh.gamecenter.entity.MeEntity
import com.gh.gamecenter.entity.UserEntity
import com.google.gson.annotations.SerializedName

data class AnswerEntity(
    var brief: String? = null,
    @SerializedName("community_name")
    var communityName: String? = null,
    var images: List<String> = listOf(),
    @SerializedName("pass_videos")
    var passVideos: List<CommunityVideoEntity> = listOf(),
    var questions: Questions? = null,
    var time: Long? = null,
    var user: UserEntity? = null,
    var vote: Int = 0,
    @SerializedName("comment_count")
    var commentCount: Int = 0,
    @SerializedName("collection_count")
    var collectionCount: Int = 0,
    @SerializedName("_id")
    var id: String? = null,
    var type: String = "",
    var commentable: Boolean = true,
    var active: Boolean = true,
    @SerializedName("article_community_id")
    var articleCommunityId: String = "",
    var bbs: CommunityEntity = CommunityEntity(),
    var me: MeEntity = MeEntity(),
    var read: Boolean = true
)
