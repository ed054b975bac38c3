package com.gh.common.constant;

import com.gh.gamecenter.entity.NewsEntity;

import java.util.Iterator;
import java.util.List;

import android.net.Uri;
import android.text.TextUtils;

import com.gh.gamecenter.entity.SettingsEntity;

public class Config {
    /**
     * The one setting for the app's server address: when the system property "gh.server"
     * (e.g. http://127.0.0.1:8080) is set, every server URL goes there instead of the host it
     * names; unset, each URL keeps its own host.
     */
    public static final String SERVER_PROPERTY = "gh.server";

    public static String resolveUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(server)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        String rest = uri.getEncodedPath() == null ? "" : uri.getEncodedPath();
        if (uri.getEncodedQuery() != null) {
            rest += "?" + uri.getEncodedQuery();
        }
        return server + rest;
    }

    private static SettingsEntity sSettingsEntity;

    /**
     * The server's app settings, or null while they are not loaded.
     */
    public static SettingsEntity getSettings() {
        return sSettingsEntity;
    }

    /**
     * "Server repair" is offered while the settings could not be loaded.
     */
    public static boolean isServerRefreshEnabled() {
        return sSettingsEntity == null;
    }

    public static void refreshServer() {
        sSettingsEntity = null;
    }

    /**
     * Drops the articles the app cannot show (no id or no title); the list is changed in place.
     */
    public static void filterNews(List<NewsEntity> list) {
        if (list == null) return;
        Iterator<NewsEntity> iterator = list.iterator();
        while (iterator.hasNext()) {
            NewsEntity news = iterator.next();
            if (TextUtils.isEmpty(news.getId()) || TextUtils.isEmpty(news.getTitle())) {
                iterator.remove();
            }
        }
    }

    /**
     * Whether a game's download button shows: not while the settings list the game as hidden.
     */
    public static boolean shouldShowDownloadButton(String gameId) {
        return sSettingsEntity == null || sSettingsEntity.getHiddenDownloadGames() == null
                || !sSettingsEntity.getHiddenDownloadGames().contains(gameId);
    }

    /**
     * Whether games without a licence number may not be downloaded (a setting).
     */
    public static boolean isNoVersionGameRestricted() {
        return sSettingsEntity != null && sSettingsEntity.isNoVersionGameRestricted();
    }
}
