/*
 * A reply under a rating; parent nests another reply of the same type and may be null.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

data class RatingReplyEntity(
    var user: UserEntity = UserEntity(),
    @SerializedName("_id")
    var id: String = "",
    var content: String = "",
    var time: Long = 0,
    /** The reply this one answers: its author. */
    var parent: RatingReplyEntity? = null
)
