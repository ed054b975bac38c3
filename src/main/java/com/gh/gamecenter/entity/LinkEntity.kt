package com.gh.gamecenter.entity

/** Where an item leads: its type (article, game, web …) and the link or id. */
data class LinkEntity(
    var type: String? = null,
    var link: String? = null,
    var text: String? = null,
    @com.google.gson.annotations.SerializedName("close_button")
    var closeButton: Boolean = false
)
