/*
 * Holds a community offered for selection, with its game's icons nested in Game.
 */
package com.gh.gamecenter.qa.entity

import com.google.gson.annotations.SerializedName

data class CommunitySelectEntity(
    @SerializedName("_id")
    var id: String = "",
    var name: String? = null,
    var game: Game = Game()
) {
    data class Game(
        var icon: String? = null,
        @SerializedName("raw_icon")
        var rawIcon: String? = null,
        @SerializedName("icon_subscript")
        var iconSubscript: String? = null
    ) {
        /**
         * Falls back to icon when rawIcon is null or empty.
         */
        val rawIconIfExisted: String?
            get() = if (rawIcon.isNullOrEmpty()) icon else rawIcon
    }
}
