package com.gh.gamecenter.entity

/** A web link shown among a collection's APKs at position [sort]. */
data class ApkLink(
    var collection: String = "",
    var sort: Int = 0,
    var name: String? = null,
    var link: String? = null
)
