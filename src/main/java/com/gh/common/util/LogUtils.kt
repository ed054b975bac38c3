package com.gh.common.util

import com.gh.common.exposure.ExposureEvent
import com.gh.gamecenter.entity.GameEntity

object LogUtils {

    @JvmStatic
    fun logReservation(game: GameEntity, exposureEvent: ExposureEvent?) {
        MtaHelper.onEvent("预约", "预约成功", game.name ?: "")
    }
}
