package com.gh.gamecenter.entity

/** A group of a game's APKs shown together in the version-choice dialog. */
data class GameCollectionEntity(
    @com.google.gson.annotations.SerializedName("_id")
    var id: String = "",
    var name: String? = null,
    var packages: ArrayList<String> = arrayListOf(),
    @Transient
    var saveApkEntity: ArrayList<ApkEntity>? = null
)
