package com.gh.common.util;

import android.content.Context;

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
}
