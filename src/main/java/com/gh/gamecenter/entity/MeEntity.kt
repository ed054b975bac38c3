package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

/** What the signed-in user has done with an item. */
data class MeEntity(
    @SerializedName("is_version_requested")
    var isVersionRequested: Boolean = false,
    var isCommented: Boolean = false,
    @SerializedName("user_data_libao")
    var userDataLibaoList: ArrayList<UserDataLibaoEntity>? = null
)
