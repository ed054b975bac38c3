/*
 * Formats times for display in the device's time zone; formatTime multiplies Unix seconds by 1000
 * because Date takes milliseconds.
 */
package com.gh.common.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {

    /** Formats a time in seconds with the pattern. */
    fun formatTime(time: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.CHINA).format(Date(time * 1000))

    /** A length in seconds as minutes and seconds, "mm:ss". */
    @JvmStatic
    fun formatDuration(seconds: Long): String = String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60)
}
