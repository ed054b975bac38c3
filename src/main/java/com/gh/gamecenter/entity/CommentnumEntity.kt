package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

/** The number of comments on an article. */
data class CommentnumEntity(
    @SerializedName("_id")
    var id: String? = null,
    var num: Int = 0
)
