/*
 * Sends Genshin analytics events to a log service. init configures the shared LoghubHelper with
 * the application, an endpoint, a project, the "genshin" logstore and a time source. log turns an
 * event into JSON with Gson and passes it to LoghubUtils.send under the same "genshin" name.
 */
package com.gh.genshin

import com.gh.common.exposure.time.TimeUtil
import com.gh.common.loghub.LoghubUtils
import com.gh.common.util.GsonUtils
import com.gh.loghub.ITimeProvider
import com.gh.loghub.LoghubHelper
import com.fenrovio.assistant.HaloApp

object GenshinLogUtils {
    private val loghubHelper: LoghubHelper = LoghubHelper.getInstance()

    @JvmStatic
    fun init() {
        val app = HaloApp.getInstance()
        loghubHelper.init(
            app.application,
            "cn-qingdao.log.aliyuncs.com",
            "YOUR_LOGHUB_PROJECT",
            "genshin",
            object : ITimeProvider {
                // Log time comes from TimeUtil, not from the device clock.
                override fun retrieveCurrentTime(): Long {
                    return TimeUtil.currentTime()
                }
            }
        )
    }

    fun log(event: GenshinLogEvent) {
        LoghubUtils.send(GsonUtils.toJson(event), "genshin", true)
    }
}
