/*
 * A forum in a list: its id, read from the JSON key _id, plus its game and name.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

data class ForumEntity(@SerializedName("_id")
                       var id: String = "",
                       var game: GameEntity = GameEntity(),
                       var name: String = "")
