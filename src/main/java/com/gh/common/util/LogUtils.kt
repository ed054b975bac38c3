/*
 * Turns game reservations and searches into analytics events for MtaHelper. A missing name, source
 * or keyword is logged as an empty value.
 */
package com.gh.common.util

import com.gh.common.exposure.ExposureEvent
import com.gh.gamecenter.entity.GameEntity

object LogUtils {

    @JvmStatic
    fun logReservation(game: GameEntity, exposureEvent: ExposureEvent?) {
        MtaHelper.onEvent("游戏预约", "游戏", game.name ?: "", "来源", exposureEvent?.source?.joinToString { it.k } ?: "")
    }

    @JvmStatic
    fun logSearch(keyword: String?) {
        MtaHelper.onEvent("搜索", "关键词", keyword ?: "")
    }
}
