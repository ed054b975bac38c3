package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

/** A gift pack. */
data class LibaoEntity(
    @SerializedName("_id")
    var id: String? = null,
    var name: String? = null,
    @SerializedName("game_name")
    var gameName: String? = null,
    var icon: String? = null,
    var content: String? = null,
    var status: String? = null,
    var me: MeEntity? = null
) {
    companion object {
        /** The gift pack a followed game's news item announces, in the given state. */
        @JvmStatic
        fun createLibaoEntity(concern: ConcernEntity, status: LibaoStatusEntity): LibaoEntity =
            LibaoEntity(concern.id, concern.title, concern.gameName, concern.gameIcon, concern.content, status.status, concern.me)
    }
}
