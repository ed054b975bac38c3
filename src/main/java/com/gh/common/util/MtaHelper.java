/*
 * Logs analytics events to logcat with the values joined by commas: onEvent("搜索", "关键词", "abc")
 * logs "搜索: 关键词, abc".
 */
package com.gh.common.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * Analytics events: written to the log as "event: key=value, …" (values taken in pairs).
 */
public class MtaHelper {
    private static final String TAG = "MtaHelper";

    public static void onEvent(String eventId, String... kv) {
        Log.d(TAG, eventId + ": " + TextUtils.join(", ", kv));
    }

    public static void onEventWithDetail(String eventId, String key, String detail) {
        onEvent(eventId, key, detail);
    }

    public static void onEventWithTime(String eventId, int seconds, String[] kv) {
        // The duration becomes part of the event name, so event "e" over 12 seconds logs as
        // "e(12s)".
        onEvent(eventId + "(" + seconds + "s)", kv);
    }
}
