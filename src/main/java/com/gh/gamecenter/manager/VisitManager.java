/*
 * Keeps the visited ids as one newline-terminated string in a preference. A visit appends the id,
 * and membership is tested by substring.
 */
package com.gh.gamecenter.manager;

import android.content.Context;

import com.gh.common.util.SPUtils;

/**
 * The articles this device has visited (kept in the preferences, one id a line).
 */
public class VisitManager {
    private static final String SP_VISITED = "visited_articles";

    public static void addVisit(Context context, String id) {
        if (isVisited(id)) return;
        SPUtils.setString(SP_VISITED, SPUtils.getString(SP_VISITED) + id + "\n");
    }

    public static boolean isVisited(String id) {
        // The leading newline puts every id between two newlines, so id 12 does not match inside
        // 112 or 123.
        return ("\n" + SPUtils.getString(SP_VISITED)).contains("\n" + id + "\n");
    }
}
