package com.gh.common.util;

import java.util.Locale;

public class TimeUtils {

    /**
     * A length in seconds as minutes and seconds, "mm:ss".
     */
    public static String formatDuration(long seconds) {
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
