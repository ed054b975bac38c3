package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

/** A group of a game's packages, shown as one row of the version choice. */
data class GameCollectionEntity(
    @SerializedName("_id")
    var id: String = "",
    var name: String? = null,
    var remark: String = "",
    @SerializedName("icon")
    var newIcon: String? = null,
    var packages: ArrayList<String> = arrayListOf(),
    @SerializedName("show_pluggable_hint")
    var showPluggableHint: Boolean = false,
    @SerializedName("download_instruction")
    var downloadInstruction: String? = null,
    @Transient
    var saveApkEntity: List<ApkEntity>? = null
)
