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
    var remark: String = "",
    @SerializedName("gh_version")
    var ghVersion: String? = null,
    var etag: String? = null,
    var plugin: String? = null,
    var format: String? = null,
    @SerializedName("apk_link")
    var apkLink: ApkLink? = null
) {
    /** A plugin version is offered at a location unless the APK's "plugin" lists the others only. */
    fun isShowPlugin(location: PluginLocation): Boolean = plugin.isNullOrEmpty() || plugin!!.contains(location.name)
}
