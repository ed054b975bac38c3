package com.gh.common.util;

import android.os.SystemClock;

public class ClickUtils {
    private static final long FAST_CLICK_INTERVAL = 300;
    private static long sLastClickTime;

    /**
     * True for a click that follows the previous one within 300 ms.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now >= sLastClickTime && now - sLastClickTime < FAST_CLICK_INTERVAL;
        sLastClickTime = now;
        return fast;
    }
}
