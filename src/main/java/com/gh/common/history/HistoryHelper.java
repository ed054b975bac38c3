/*
 * Keeps games, search keywords, news articles, answers and community articles as Gson JSON lists,
 * each under its own key of one private preferences file. Each insert reads the whole list,
 * removes any entry with the same id, puts the new entry at index 0 and writes the list back with
 * apply, so the newest entry comes first. Reads return a fresh mutable list, empty when the key is
 * missing or blank. Only the game and keyword methods are synchronized on the class.
 */
package com.gh.common.history;

import android.content.SharedPreferences;

import com.gh.common.util.GsonUtils;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.GameUpdateEntity;
import com.gh.gamecenter.entity.NewsEntity;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.qa.entity.ArticleEntity;

import java.util.Iterator;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.text.TextUtils;

import com.fenrovio.assistant.HaloApp;
import com.gh.common.util.GsonUtils;
import com.gh.gamecenter.entity.GameEntity;


/**
 * The user's browsing history, kept in the preferences file "history": the games opened, newest
 * first, each game once.
 */
public class HistoryHelper {
    /**
     * Every key below lives in this one file, which is why clearHistory wipes all the lists
     * together.
     */
    private static final String HISTORY_FILE = "history";
    private static final String KEY_GAMES = "games";
    private static final String KEY_SEARCH = "search_keywords";

    private static SharedPreferences preferences() {
        return HaloApp.getInstance().getApplication().getSharedPreferences(HISTORY_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Puts the game at the top of the history; an earlier visit of the same game is dropped.
     */
    public static synchronized void insertGameEntity(GameEntity game) {
        // Read-modify-write. The class lock stops two inserts from each saving a list that lacks
        // the other's game.
        List<GameEntity> games = getGames();
        // Removing the old entry first moves a revisited game to the front instead of listing it
        // twice; for example, [B, A, C] plus A gives [A, B, C].
        removeById(games, game.getId());
        games.add(0, game);
        while (games.size() > 100) games.remove(games.size() - 1);
        // The list is trimmed from the end to the 100 newest before it is saved, so the stored
        // list never exceeds 100 games.
        saveGames(games);
    }

    /**
     * Writes only when a game was removed; an unknown id leaves the file untouched.
     */
    public static synchronized void deleteGameEntity(String gameId) {
        List<GameEntity> games = getGames();
        if (removeById(games, gameId)) {
            saveGames(games);
        }
    }

    public static synchronized List<GameEntity> getGames() {
        String json = preferences().getString(KEY_GAMES, null);
        // Missing or empty JSON gives no list. Gson also returns null for the literal null, and
        // the next line turns either case into an empty list.
        List<GameEntity> games = TextUtils.isEmpty(json) ? null
                : GsonUtils.INSTANCE.getGson().fromJson(json, new TypeToken<List<GameEntity>>() {}.getType());
        return games != null ? games : new ArrayList<>();
    }

    /**
     * Removes only the first match and reports whether it found one; the insert path keeps at most
     * one entry per id. TextUtils.equals also matches null ids.
     */
    private static boolean removeById(List<GameEntity> games, String gameId) {
        for (int i = 0; i < games.size(); i++) {
            if (TextUtils.equals(games.get(i).getId(), gameId)) {
                games.remove(i);
                return true;
            }
        }
        return false;
    }

    /**
     * apply writes the file in the background. The in-memory preferences hold the new value at
     * once, so a following getGames already sees it.
     */
    private static void saveGames(List<GameEntity> games) {
        preferences().edit().putString(KEY_GAMES, GsonUtils.INSTANCE.getGson().toJson(games)).apply();
    }

    /**
     * The keywords searched, newest first, each once.
     */
    public static synchronized List<String> getSearchKeywords() {
        // Same decoding as getGames: blank or null JSON yields a new empty list.
        String json = preferences().getString(KEY_SEARCH, null);
        List<String> keywords = TextUtils.isEmpty(json) ? null
                : GsonUtils.INSTANCE.getGson().fromJson(json, new TypeToken<List<String>>() {}.getType());
        return keywords != null ? keywords : new ArrayList<>();
    }

    public static synchronized void insertSearchKeyword(String keyword) {
        List<String> keywords = getSearchKeywords();
        // remove(Object) drops the first equal keyword, so a repeated search moves to the front.
        // Unlike the game list, this list is not trimmed.
        keywords.remove(keyword);
        keywords.add(0, keyword);
        preferences().edit().putString(KEY_SEARCH, GsonUtils.INSTANCE.getGson().toJson(keywords)).apply();
    }

    /**
     * Removes only the keywords; clearHistory removes every list in the file.
     */
    public static void clearSearchKeywords() {
        preferences().edit().remove(KEY_SEARCH).apply();
    }

    /**
     * clear() empties the whole file: games, keywords, news, answers and community articles.
     */
    public static void clearHistory() {
        preferences().edit().clear().apply();
    }

    /**
     * News, answers and community articles go through getPreferences() and are read and written
     * without the class lock.
     */
    private static final String NEWS_KEY = "news";

    /**
     * Opens the same file as preferences().
     */
    private static SharedPreferences getPreferences() {
        return HaloApp.getInstance().getApplication().getSharedPreferences(HISTORY_FILE, Context.MODE_PRIVATE);
    }

    /**
     * The articles read, newest first.
     */
    public static List<NewsEntity> getNewsList() {
        // The default "[]" decodes to an empty list. A stored blank value still comes back from
        // Gson as null, which the null check turns into an empty list.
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
        // removeNews drops every earlier entry with this id before the new one goes to index 0.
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

    /**
     * Unlike removeById, walks the whole list and removes every match. The iterator's own remove
     * deletes entries during the walk without skipping any.
     */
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
     * Turns an update record into a game and records it like any visited game, so it moves to the
     * front and counts toward the 100-game limit.
     */
    public static void insertGameUpdateEntity(GameUpdateEntity update) {
        insertGameEntity(update.transformGameEntity());
    }

    private static final String ANSWERS_KEY = "answers";
    private static final String COMMUNITY_ARTICLES_KEY = "community_articles";

    /**
     * The answers read, newest first.
     */
    public static List<AnswerEntity> getAnswerList() {
        List<AnswerEntity> list = GsonUtils.getGson().fromJson(getPreferences().getString(ANSWERS_KEY, "[]"),
                new TypeToken<List<AnswerEntity>>() {
                }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Records a read answer (moved to the front when it was read before).
     */
    public static void insertAnswerEntity(AnswerEntity answer) {
        List<AnswerEntity> list = getAnswerList();
        // deleteAnswer drops every earlier entry with this id, comparing with the null-tolerant
        // TextUtils.equals.
        deleteAnswer(list, answer.getId());
        list.add(0, answer);
        getPreferences().edit().putString(ANSWERS_KEY, GsonUtils.toJson(list)).apply();
    }

    /**
     * Saves only when something was removed.
     */
    public static void deleteAnswerEntity(String answerId) {
        List<AnswerEntity> list = getAnswerList();
        if (deleteAnswer(list, answerId)) {
            getPreferences().edit().putString(ANSWERS_KEY, GsonUtils.toJson(list)).apply();
        }
    }

    private static boolean deleteAnswer(List<AnswerEntity> list, String answerId) {
        boolean removed = false;
        for (Iterator<AnswerEntity> iterator = list.iterator(); iterator.hasNext(); ) {
            if (TextUtils.equals(iterator.next().getId(), answerId)) {
                iterator.remove();
                removed = true;
            }
        }
        return removed;
    }

    /**
     * The community articles read, newest first.
     */
    public static List<ArticleEntity> getCommunityArticleList() {
        List<ArticleEntity> list = GsonUtils.getGson().fromJson(getPreferences().getString(COMMUNITY_ARTICLES_KEY, "[]"),
                new TypeToken<List<ArticleEntity>>() {
                }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Records a read community article (moved to the front when it was read before).
     */
    public static void insertCommunityArticleEntity(ArticleEntity article) {
        List<ArticleEntity> list = getCommunityArticleList();
        // The same move-to-front as the other lists, with the removal loop written inline; every
        // entry with the article's id is dropped.
        for (Iterator<ArticleEntity> iterator = list.iterator(); iterator.hasNext(); ) {
            if (TextUtils.equals(iterator.next().getId(), article.getId())) {
                iterator.remove();
            }
        }
        list.add(0, article);
        getPreferences().edit().putString(COMMUNITY_ARTICLES_KEY, GsonUtils.toJson(list)).apply();
    }
}
