package com.gh.common.util;

import android.os.SystemClock;

/**
 * Tells a second tap on the same view within the interval from a real one.
 */
public class ClickUtils {
    private static int sLastId = -1;
    private static long sLastTime;

    public static synchronized boolean isFastDoubleClick(int id, long interval) {
        long now = SystemClock.uptimeMillis();
        boolean fast = id == sLastId && now - sLastTime < interval;
        sLastId = id;
        sLastTime = now;
        return fast;
    }
}
