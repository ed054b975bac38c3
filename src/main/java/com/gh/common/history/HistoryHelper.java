package com.gh.common.history;

import android.content.Context;

import com.fenrovio.assistant.HaloApp;

/**
 * The user's browsing history, kept in the preferences file "history".
 */
public class HistoryHelper {
    private static final String HISTORY_FILE = "history";

    public static void clearHistory() {
        HaloApp.getInstance().getApplication()
                .getSharedPreferences(HISTORY_FILE, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
