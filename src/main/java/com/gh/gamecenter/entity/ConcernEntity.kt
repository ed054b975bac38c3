package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

/** A news item of a followed game. */
data class ConcernEntity(
    @SerializedName("_id")
    var id: String? = null,
    @SerializedName("game_name")
    var gameName: String? = null,
    @SerializedName("game_icon")
    var gameIcon: String? = null,
    var brief: String? = null,
    var content: String? = null,
    var img: ArrayList<String>? = null,
    var link: String? = null,
    var title: String? = null,
    var type: String? = null,
    var time: Long = 0,
    var views: Int = 0,
    var commentnum: Int = 0,
    var me: MeEntity? = null
)
