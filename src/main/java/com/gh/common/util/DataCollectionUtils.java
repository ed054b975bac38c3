/*
 * Turns user actions into analytics records. Clicks and follows go to MtaHelper as an event name
 * followed by alternating key/value pairs. Download steps are gathered into a map from the
 * DownloadEntity and sent through DataLogUtils under the name "download".
 */
package com.gh.common.util;

import android.content.Context;

import com.lightgame.download.DownloadEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * Click and follow statistics: written to the log like the analytics events.
 */
public class DataCollectionUtils {

    public static void uploadClick(Context context, String location, String page, String title) {
        MtaHelper.onEvent("click", "location", location, "page", page, "title", title);
    }

    public static void uploadConcern(Context context, String gameName, String gameId, String type) {
        MtaHelper.onEvent("concern", "game", gameName, "game_id", gameId, "type", type);
    }

    /** Logs a download's progress step ("开始", …) to the analytics store. */
    public static void uploadDownload(Context context, DownloadEntity entity, String status) {
        // A fresh map is built per call, and every key is put even when its getter returns null.
        Map<String, Object> map = new HashMap<>();
        map.put("game_id", entity.getGameId());
        map.put("game_name", entity.getName());
        map.put("platform", entity.getPlatform());
        map.put("status", status);
        map.put("entrance", entity.getEntrance());
        map.put("location", entity.getLocation());
        DataLogUtils.sendLog(context, "download", map);
    }
}
