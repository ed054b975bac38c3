package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

data class ApkEntity(
    @SerializedName("package")
    var packageName: String = "",
    var url: String? = null,
    var size: String? = null,
    var platform: String? = null,
    var version: String? = null,
    var name: String? = null,
    var remark: String = ""
)
