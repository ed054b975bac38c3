/*
 * Holds settings read through Gson: a list of announcement titles and URLs, an update status and a
 * game id. Snake_case JSON keys are mapped to these fields.
 */
package com.gh.genshin

import com.google.gson.annotations.SerializedName

data class GenshinSettingsEntity(
    var announcements: ArrayList<Announcement>,
    @SerializedName("update_status")
    var updateStatus: String = "",
    @SerializedName("game_id")
    var gameId: String = ""
) {
    data class Announcement(
        val title: String,
        val url: String
    )
}
