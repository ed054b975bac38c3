/*
 * Resets a download task's unpacking state by dropping its meta keys.
 */
package com.gh.common.xapk

import com.fenrovio.assistant.HaloApp
import com.gh.download.DownloadManager
import com.lightgame.download.DownloadEntity

object XapkInstaller {

    /** Stops unpacking: the task goes back to a plain finished download. */
    @JvmStatic
    fun cancelUnzip(downloadEntity: DownloadEntity) {
        downloadEntity.meta.remove("unzip_status")
        downloadEntity.meta.remove("unzip_percent")
        // updateMeta stores the task list and tells watchers on the main thread.
        DownloadManager.getInstance(HaloApp.getInstance().application).updateMeta(downloadEntity)
    }
}
