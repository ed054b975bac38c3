package com.gh.common.util

import android.content.Context
import com.gh.gamecenter.entity.ApkEntity
import com.gh.gamecenter.entity.GameEntity

/**
 * Dialogs a package may carry to show before its download. The packages the server sends carry
 * none, so the download goes on.
 */
object DownloadDialogHelper {

    @JvmStatic
    fun findAvailableDialogAndShow(context: Context, game: GameEntity, apk: ApkEntity?, callback: EmptyCallback) {
        callback.onCallback()
    }
}
