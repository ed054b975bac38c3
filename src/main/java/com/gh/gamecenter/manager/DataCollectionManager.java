/*
 * Flattens an event's map into alternating key and value strings and hands them to MtaHelper under
 * the event type.
 */
package com.gh.gamecenter.manager;

import android.content.Context;

import com.gh.common.util.MtaHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Statistics events with a map of values: written to the log like the analytics events.
 */
public class DataCollectionManager {

    public static void onEvent(Context context, String type, Map<String, Object> map) {
        List<String> kv = new ArrayList<>();
        // Keys and values alternate in the map's iteration order. For example, {a=1, b=null}
        // becomes [a, 1, b, null], because String.valueOf turns a null value into the text null.
        for (Map.Entry<String, Object> e : map.entrySet()) {
            kv.add(e.getKey());
            kv.add(String.valueOf(e.getValue()));
        }
        MtaHelper.onEvent(type, kv.toArray(new String[0]));
    }
}
