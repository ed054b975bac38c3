package com.gh.common.util

import android.content.Context
import com.lightgame.download.DownloadEntity

object DataCollectionUtils {

    /** Logs a download's progress step ("开始", …) to the analytics store. */
    @JvmStatic
    fun uploadDownload(context: Context, entity: DownloadEntity, status: String) {
        val map = HashMap<String, Any?>()
        map["game_id"] = entity.gameId
        map["game_name"] = entity.name
        map["platform"] = entity.platform
        map["status"] = status
        map["entrance"] = entity.entrance
        map["location"] = entity.location
        DataLogUtils.sendLog(context, "download", map)
    }
}
