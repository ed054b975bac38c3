/*
 * A forum's detail page data: its game, moderators, top links, background and zone, with me for
 * the signed-in user's state. Every parameter has a default, so fields that the JSON leaves out
 * keep those defaults.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

data class ForumDetailEntity(var name: String? = null,
                             @SerializedName("_id")
                             var id: String = "",
                             var game: GameEntity = GameEntity(),
                             var moderator: List<UserEntity> = listOf(),
                             @SerializedName("top_link")
                             var topLink: List<LinkEntity> = listOf(),
                             var background: String = "",
                             var zone: String? = null,
                             var me: MeEntity = MeEntity())
