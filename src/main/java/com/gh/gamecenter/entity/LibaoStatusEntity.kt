package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

/** A gift pack's current status for the signed-in user, with its code counts. */
data class LibaoStatusEntity(
    @SerializedName("_id")
    var id: String = "",
    var status: String? = null,
    var available: Int = 0,
    var total: Int = 0,
    @SerializedName("before_status")
    var beforeStatus: String? = null
)
