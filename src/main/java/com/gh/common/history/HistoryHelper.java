package com.gh.common.history;

import android.content.SharedPreferences;

import com.gh.common.util.GsonUtils;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.GameUpdateEntity;
import com.gh.gamecenter.entity.NewsEntity;

import java.util.Iterator;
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

    private static final String NEWS_KEY = "news";

    private static SharedPreferences getPreferences() {
        return HaloApp.getInstance().getApplication().getSharedPreferences(HISTORY_FILE, Context.MODE_PRIVATE);
    }

    /**
     * The articles read, newest first.
     */
    public static List<NewsEntity> getNewsList() {
        List<NewsEntity> list = GsonUtils.getGson().fromJson(getPreferences().getString(NEWS_KEY, "[]"),
                new TypeToken<List<NewsEntity>>() {
                }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Records a read article (moved to the front when it was read before).
     */
    public static void insertNewsEntity(NewsEntity news) {
        List<NewsEntity> list = getNewsList();
        removeNews(list, news.getId());
        list.add(0, news);
        getPreferences().edit().putString(NEWS_KEY, GsonUtils.toJson(list)).apply();
    }

    public static void deleteNewsEntity(String newsId) {
        List<NewsEntity> list = getNewsList();
        if (removeNews(list, newsId)) {
            getPreferences().edit().putString(NEWS_KEY, GsonUtils.toJson(list)).apply();
        }
    }

    private static boolean removeNews(List<NewsEntity> list, String newsId) {
        Iterator<NewsEntity> iterator = list.iterator();
        boolean removed = false;
        while (iterator.hasNext()) {
            if (iterator.next().getId().equals(newsId)) {
                iterator.remove();
                removed = true;
            }
        }
        return removed;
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
