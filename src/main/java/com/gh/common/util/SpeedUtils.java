package com.gh.common.util;

import java.util.Locale;

/**
 * Speeds and remaining times as the download rows show them.
 */
public class SpeedUtils {

    /** A speed given in KB/s: "512K/s" or "1.50M/s". */
    public static String getSpeed(long kbPerSecond) {
        if (kbPerSecond < 1024) {
            return kbPerSecond + "K/s";
        }
        return String.format(Locale.CHINA, "%.2fM/s", kbPerSecond / 1024f);
    }

    /** The time left for the rest of size at bytesPerSecond: "mm:ss", or "--:--" while stalled. */
    public static String getRemainTime(long size, long progress, long bytesPerSecond) {
        if (bytesPerSecond <= 0) {
            return "--:--";
        }
        long seconds = Math.max(0, size - progress) / bytesPerSecond;
        if (seconds >= 3600) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
