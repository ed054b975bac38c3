package com.gh.common.exposure

import com.gh.common.loghub.LoghubUtils
import com.gh.common.util.GsonUtils

/** Sends exposure events to the analytics log store "exposure". */
object ExposureManager {

    fun log(event: ExposureEvent) {
        LoghubUtils.send(GsonUtils.toJson(event), "exposure", false)
    }
}
