package com.gh.download.dialog

import com.gh.gamecenter.entity.ApkEntity
import com.gh.gamecenter.entity.GameEntity

/** One row of the version choice: exactly one of the fields is set. */
data class DownloadDialogItemData(
        var links: List<GameEntity.PluginLink>? = null,
        var section: String? = null,
        var installed: ApkEntity? = null,
        var instruction: String? = null,
        var platformRequest: Any? = null,
        var normal: ApkEntity? = null
)
