package com.gh.gamecenter.entity

/** A link shown among a collection's packages, at position sort. */
data class ApkLink(
    var collection: String = "",
    var sort: Int = 0,
    var name: String? = null,
    var remark: String = "",
    var icon: String? = null,
    @com.google.gson.annotations.SerializedName("link_entity")
    var linkEntity: LinkEntity? = null
)
