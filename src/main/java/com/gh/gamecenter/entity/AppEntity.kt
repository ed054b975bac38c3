package com.gh.gamecenter.entity

/** The app's newest version, as the server knows it. */
data class AppEntity(
    var version: String? = null,
    var url: String? = null,
    var content: String? = null
)
