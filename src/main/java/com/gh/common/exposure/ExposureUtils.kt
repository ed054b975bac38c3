/*
 * Creates a download event linked to the exposure that led to it, and logs it.
 */
package com.gh.common.exposure

import com.gh.gamecenter.entity.GameEntity

object ExposureUtils {

    enum class DownloadType {
        DOWNLOAD, UPDATE, PLUGIN_UPDATE, PLUGIN_DOWNLOAD
    }

    /**
     * Logs the start of a download, traced back to the exposure that led to it.
     */
    @JvmStatic
    fun logDownloadExposureEvent(game: GameEntity, platform: String?, trace: ExposureEvent?, downloadType: DownloadType): ExposureEvent {
        // Two source entries record the download kind, by enum name, and the platform, which is
        // empty when null.
        val source = listOf(ExposureSource("下载类型", downloadType.name), ExposureSource("平台", platform ?: ""))
        // The trace becomes a one-event trail, or no trail when it is null. Logging is
        // asynchronous, so the event is returned at once.
        val event = ExposureEvent.createEvent(game, source, trace?.let { listOf(it) }, ExposureType.DOWNLOAD)
        ExposureManager.log(event)
        return event
    }
}
