/*
 * Gives the clock in the whole-second unit that ExposureEvent stores; milliseconds are truncated,
 * so 1999 ms gives 1.
 */
package com.gh.common.exposure.time

object TimeUtil {

    /** The current time in seconds. */
    @JvmStatic
    fun currentTime(): Long = System.currentTimeMillis() / 1000
}
