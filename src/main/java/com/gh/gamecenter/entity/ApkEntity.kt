/*
 * Holds one downloadable package as Gson reads it. JSON keys such as package, gh_version and
 * apk_link fill the renamed properties, and absent keys keep their defaults. platformName is
 * looked up again through PlatformUtils on every read.
 */
package com.gh.gamecenter.entity

import com.fenrovio.assistant.HaloApp
import com.gh.common.util.PlatformUtils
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
    var apkLink: ApkLink? = null,
    @SerializedName("icon")
    var newIcon: String? = null,
    @Transient
    var apkCollection: GameCollectionEntity? = null,
    @SerializedName("download_instruction")
    var downloadInstruction: String = ""
) {
    /** The platform's name as the app shows it, e.g. "官方版". */
    val platformName: String?
        get() = PlatformUtils.getInstance(HaloApp.getInstance().application).getPlatformName(platform)

    /**
     * Whether the plugin version is offered at this place: plugin is "open" (everywhere) or the
     * name of the one place.
     */
    fun isShowPlugin(location: PluginLocation): Boolean = "open" == plugin || location.name == plugin
}
