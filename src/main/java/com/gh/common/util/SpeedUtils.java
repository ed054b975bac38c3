/*
 * Formats a speed in KB or MB a second, and the remaining time as hours, minutes and seconds.
 */
package com.gh.common.util;

import java.util.Locale;

/**
 * Download speed and remaining time as the download rows show them.
 */
public class SpeedUtils {

    /**
     * @param speed KB a second, e.g. 1536 gives "1.50MB/s"
     */
    public static String getSpeed(long speed) {
        if (speed >= 1024) {
            return String.format(Locale.ROOT, "%.2fMB/s", speed / 1024f);
        }
        return speed + "KB/s";
    }

    /**
     * @param speed bytes a second
     * @return e.g. "00:01:05", or "--:--:--" while nothing flows
     */
    public static String getRemainTime(long size, long progress, long speed) {
        // A finished or stalled download has no time to show.
        if (speed <= 0 || size <= progress) {
            return "--:--:--";
        }
        // Seconds are whole and rounded down: 65 seconds left gives 00:01:05. Hours past 99 print
        // with more digits.
        long seconds = (size - progress) / speed;
        return String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
