package com.gh.gamecenter.entity

/** An update for an installed game's package. */
data class GameUpdateEntity(
    var id: String? = null,
    var icon: String? = null,
    var rawIcon: String? = null,
    var iconSubscript: String? = null,
    var name: String? = null,
    var packageName: String? = null,
    var size: String? = null,
    var version: String? = null,
    var ghVersion: String? = null,
    var url: String? = null,
    var platform: String? = null,
    var etag: String? = null,
    var isPluggable: Boolean = false,
    var tag: ArrayList<String>? = null,
    var tagStyle: ArrayList<TagStyleEntity>? = null,
    var brief: String? = null,
    var plugin: String? = null,
    var download: Int = 0,
    var indexPlugin: String? = null,
    var pluginDesc: String? = null,
    var format: String? = null,
    var pluggableCollection: GameCollectionEntity? = null
)
