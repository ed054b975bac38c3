/*
 * Empties one SharedPreferences file so that no stored substitute data remains.
 */
package com.gh.common.util;

import android.content.Context;

import com.fenrovio.assistant.HaloApp;

/**
 * Games that stand in for others (by the user's id) are worked out afresh when that id changes:
 * the remembered list is dropped.
 */
public class GameSubstituteRepositoryHelper {
    private static final String SUBSTITUTE_FILE = "game_substitute";

    public static void updateSubstitutableGames() {
        // clear().apply() removes every key in the file. The disk write happens asynchronously,
        // but later reads in this process already see the file empty.
        HaloApp.getInstance().getApplication()
                .getSharedPreferences(SUBSTITUTE_FILE, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
