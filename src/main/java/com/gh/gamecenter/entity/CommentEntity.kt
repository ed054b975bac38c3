package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

/** A comment on an article. */
data class CommentEntity(
    @SerializedName("_id")
    var id: String? = null,
    var content: String = "",
    var user: UserEntity? = null,
    var time: Long = 0,
    var vote: Int = 0,
    var priority: Int = 0,
    var parent: ArticleCommentParent? = null
)
