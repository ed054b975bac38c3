package com.gh.gamecenter.entity

/** The comment a comment replies to. */
data class ArticleCommentParent(
    var user: UserEntity = UserEntity(),
    var active: Boolean = true,
    var comment: String? = null
)
