package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

/** The state of a gift pack (e.g. "ling", "tao", "finish"). */
data class LibaoStatusEntity(
    @SerializedName("_id")
    var id: String? = null,
    var status: String? = null
)
