/*
 * One rating comment with content, star, time, author and id; ignore defaults to false and
 * replyCount to zero.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

data class RatingComment(
    var content: String = "",
    var star: Int = 0,
    var time: Long = 0,
    var user: UserEntity? = null,
    @SerializedName("_id")
    var id: String = "",
    /** How many replies the rating has. */
    @SerializedName("reply")
    var replyCount: Int = 0,
    var ignore: Boolean = false
)
