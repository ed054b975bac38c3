package com.gh.common.history;

import android.content.Context;

import com.fenrovio.assistant.HaloApp;
import com.gh.common.util.GsonUtils;
import com.gh.gamecenter.entity.GameEntity;

/**
 * The user's browsing history, kept in the preferences file "history".
 */
public class HistoryHelper {
    private static final String HISTORY_FILE = "history";

    public static void clearHistory() {
        HaloApp.getInstance().getApplication()
                .getSharedPreferences(HISTORY_FILE, Context.MODE_PRIVATE).edit().clear().apply();
    }

    /**
     * Keeps a played web game in the history, under its id.
     */
    public static void insertGameEntity(GameEntity game) {
        HaloApp.getInstance().getApplication()
                .getSharedPreferences(HISTORY_FILE, Context.MODE_PRIVATE).edit()
                .putString("game_" + game.getId(), GsonUtils.toJson(game)).apply();
    }
}
