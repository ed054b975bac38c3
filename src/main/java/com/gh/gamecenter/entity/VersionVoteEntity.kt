package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

/** An option of a game's "which version do you want" vote. */
data class VersionVoteEntity(
    @SerializedName("_id")
    var id: String? = null,
    var name: String? = null,
    var num: Int = 0,
    var open: Boolean = true,
    var me: MeEntity? = null,
    var link: LinkEntity? = null,
    var reply: String? = null
)
