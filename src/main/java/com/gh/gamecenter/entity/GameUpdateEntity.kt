/*
 * Holds one available update of an installed game. transformGameEntity repacks its package fields
 * into a single ApkEntity inside a new GameEntity, so code that expects a game can handle the
 * update.
 */
package com.gh.gamecenter.entity

import com.gh.common.exposure.ExposureEvent

/** One update of an installed game: the package on the server that is newer than the one installed. */
data class GameUpdateEntity(
    var id: String = "",
    var icon: String? = null,
    var rawIcon: String? = null,
    var iconSubscript: String? = null,
    var name: String? = null,
    var packageName: String = "",
    var size: String? = null,
    var version: String? = null,
    var ghVersion: String? = null,
    var url: String? = null,
    var platform: String? = null,
    var etag: String? = null,
    var isPluggable: Boolean = false,
    var tag: ArrayList<String> = arrayListOf(),
    var tagStyle: ArrayList<String> = arrayListOf(),
    var brief: String? = null,
    var plugin: String? = null,
    var download: Int = 0,
    var indexPlugin: String? = null,
    var pluginDesc: String = "",
    var format: String? = null,
    var pluggableCollection: GameCollectionEntity? = null,
    var exposureEvent: ExposureEvent? = null
) {
    /** A plain update shows everywhere; a plugin version only where its plugin setting allows. */
    fun isShowPlugin(location: PluginLocation): Boolean =
            !isPluggable || "open" == plugin || location.name == plugin

    /**
     * Builds a game with exactly one package. packageName, url, size, platform, version,
     * ghVersion, etag, plugin and format go into the ApkEntity. id, name, icon, rawIcon,
     * iconSubscript, brief, tag, pluginDesc and pluggableCollection go onto the game. tagStyle,
     * download, indexPlugin, isPluggable and exposureEvent are not carried over, so the result
     * keeps GameEntity defaults for them.
     */
    fun transformGameEntity(): GameEntity {
        // Each call creates a new ApkEntity and a new apk list, but tag and pluggableCollection
        // are handed over as the same references.
        val apk = ApkEntity(packageName = packageName, url = url, size = size, platform = platform,
                version = version, ghVersion = ghVersion, etag = etag, plugin = plugin, format = format)
        return GameEntity(id = id, name = name, apk = arrayListOf(apk), icon = icon, iconSubscript = iconSubscript,
                brief = brief, tag = tag, pluginDesc = pluginDesc, pluggableCollection = pluggableCollection, rawIcon = rawIcon)
    }
}
