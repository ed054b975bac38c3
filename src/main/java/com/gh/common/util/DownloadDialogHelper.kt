/*
 * Decides whether a download goes ahead at once or waits on a confirmation dialog.
 */
package com.gh.common.util

import android.content.Context
import com.gh.gamecenter.entity.ApkEntity
import com.gh.gamecenter.entity.GameEntity

/** Shows the note the server attached to an APK (its remark) before it is downloaded. */
object DownloadDialogHelper {

    @JvmStatic
    fun findAvailableDialogAndShow(context: Context, game: GameEntity, apk: ApkEntity, callback: EmptyCallback) {
        // An empty remark runs callback at once. Otherwise only the confirm button runs it, since
        // the cancel action is null.
        if (apk.remark.isEmpty()) {
            callback.onCallback()
        } else {
            DialogUtils.showTwoButtonDialog(context, "下载提示", apk.remark, "取消", "继续下载", { callback.onCallback() }, null)
        }
    }
}
