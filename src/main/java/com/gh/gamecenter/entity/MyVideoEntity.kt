/*
 * A video row: title, poster, length, votes, comment count, url, status and time; user may be
 * null.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

data class MyVideoEntity(
    var title: String = "",
    var poster: String = "",
    var length: Long = 0,
    var vote: Int = 0,
    @SerializedName("comment_count")
    var commentCount: Int = 0,
    var user: User? = null,
    var id: String = "",
    var url: String = "",
    var status: String = "",
    var time: Long = 0,
    var videoStreamRecord: Int = 0
)
