/*
 * Builds one filter term: key "type" and value "online" give "type:online"; a null or empty value
 * gives an empty string.
 */
package com.gh.common.util;

import android.text.TextUtils;

/**
 * The filter query of list APIs: "key:value" (an empty value filters nothing).
 */
public class UrlFilterUtils {

    public static String getFilterQuery(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return key + ":" + value;
    }
}
