/*
 * Debounces taps with two separate clocks: isFastClick across all taps, and isFastDoubleClick per
 * id with an interval the caller chooses.
 */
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
        // now >= last rules out a stored time ahead of now. Every call records its time; for
        // example, taps at 1000 and 1200 ms make the second fast, while 1000 and 1400 ms do not.
        boolean fast = now >= sLastClickTime && now - sLastClickTime < FAST_CLICK_INTERVAL;
        sLastClickTime = now;
        return fast;
    }

    private static int sLastId = -1;
    private static long sLastTime;

    public static synchronized boolean isFastDoubleClick(int id, long interval) {
        long now = SystemClock.uptimeMillis();
        // A tap on a different id is never fast, and it becomes the id tracked next.
        boolean fast = id == sLastId && now - sLastTime < interval;
        sLastId = id;
        sLastTime = now;
        return fast;
    }
}
