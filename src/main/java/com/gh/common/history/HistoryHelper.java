package com.gh.common.history;

import android.content.SharedPreferences;

import com.gh.common.util.GsonUtils;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.GameUpdateEntity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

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

    /**
     * Keeps the game at the top of the played-games history (at most 100).
     */
    public static void insertGameEntity(GameEntity game) {
        SharedPreferences prefs = HaloApp.getInstance().getApplication()
                .getSharedPreferences(HISTORY_FILE, Context.MODE_PRIVATE);
        List<GameEntity> games = getGames();
        for (int i = games.size() - 1; i >= 0; i--) {
            if (games.get(i).getId().equals(game.getId())) games.remove(i);
        }
        games.add(0, game);
        while (games.size() > 100) games.remove(games.size() - 1);
        prefs.edit().putString("games", GsonUtils.toJson(games)).apply();
    }

    public static void insertGameUpdateEntity(GameUpdateEntity update) {
        insertGameEntity(update.transformGameEntity());
    }

    public static List<GameEntity> getGames() {
        String json = HaloApp.getInstance().getApplication()
                .getSharedPreferences(HISTORY_FILE, Context.MODE_PRIVATE).getString("games", null);
        List<GameEntity> games = json == null ? null
                : GsonUtils.getGson().fromJson(json, new TypeToken<List<GameEntity>>() {}.getType());
        return games == null ? new ArrayList<>() : games;
    }
}
