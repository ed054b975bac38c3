/*
 * Gson maps the JSON keys _id and game_id onto id and gameId. more holds further NewsEntity items
 * and defaults to empty.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

/** An article with its body, as the article page reads it. */
data class NewsDetailEntity(
    @SerializedName("_id")
    var id: String? = null,
    var title: String? = null,
    var type: String? = null,
    var time: Long = 0,
    var author: String? = null,
    var content: String? = null,
    @SerializedName("game_id")
    var gameId: String? = null,
    var me: Me? = null,
    var more: List<NewsEntity> = arrayListOf()
) {
    /**
     * Carries only the is_game_concerned flag for the signed-in reader.
     */
    data class Me(
        @SerializedName("is_game_concerned")
        var isGameConcerned: Boolean = false
    )
}
