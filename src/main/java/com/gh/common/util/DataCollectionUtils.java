package com.gh.common.util;

/**
 * Click statistics.
 */
public class DataCollectionUtils {

    public static void uploadClick(android.content.Context context, String location, String page, String name) {
        MtaHelper.onEvent("点击", location, page, name);
    }
}
