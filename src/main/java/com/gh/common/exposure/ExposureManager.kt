/*
 * Runs each log call as a task on one background thread, in call order: insert the row, send its
 * JSON to LoghubUtils, then delete the row. If the send throws, the delete is skipped and the row
 * stays in the table.
 */
package com.gh.common.exposure

import com.fenrovio.assistant.HaloApp
import com.gh.common.loghub.LoghubUtils
import com.gh.common.util.GsonUtils
import java.util.concurrent.Executors

/**
 * Sends exposure events to the analytics log store "exposure". Each event waits in the exposure
 * database until it has been handed to the log store.
 */
object ExposureManager {

    private val executor = Executors.newSingleThreadExecutor()

    fun log(event: ExposureEvent) {
        executor.execute {
            val dao = ExposureDatabase.getInstance(HaloApp.getInstance()).exposureEventDao()
            dao.insert(event)
            LoghubUtils.send(GsonUtils.toJson(event), "exposure", false)
            dao.delete(listOf(event))
        }
    }
}
