package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

/** What the signed-in user has done with an item. */
data class MeEntity @JvmOverloads constructor(
    @SerializedName("is_version_requested")
    var isVersionRequested: Boolean = false,
    var isCommented: Boolean = false,
    @SerializedName("user_data_libao")
    var userDataLibaoList: MutableList<UserDataLibaoEntity>? = null,
    @SerializedName("is_follower")
    var isFollower: Boolean = false,
    @SerializedName("my_answer_id")
    var myAnswerId: String? = null,
    @SerializedName("is_user_invite")
    var isUserInvite: Boolean = false,
    @SerializedName("is_answer_voted")
    var isAnswerVoted: Boolean = false,
    @SerializedName("is_community_article_vote")
    var isCommunityArticleVote: Boolean = false,
    @SerializedName("is_favorite")
    var isFavorite: Boolean = false
)
