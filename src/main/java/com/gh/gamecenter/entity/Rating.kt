/*
 * A game's rating block: star data, comment count, the user's own comment, a service comment and
 * the me state, plus the exist_comment and ignore_comment flags.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

data class Rating(
    @SerializedName("ignore_comment")
    var ignoreComment: Boolean = false,
    var star: Star? = null,
    @SerializedName("my_comment")
    var myComment: RatingComment? = null,
    @SerializedName("comment_count")
    var commentCount: Int = 0,
    @SerializedName("service_comment")
    var serviceComment: RatingComment? = null,
    var me: MeEntity? = null,
    @SerializedName("exist_comment")
    var isExistComment: Boolean = false
)
