package com.gh.common.history;

import java.util.List;

import java.util.Iterator;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

import com.gh.gamecenter.entity.NewsEntity;

import com.gh.common.util.GsonUtils;

import android.content.SharedPreferences;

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
}
