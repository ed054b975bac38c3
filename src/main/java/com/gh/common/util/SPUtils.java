/*
 * Reads and writes the app's default shared preferences, through either a given context or the
 * application's; both reach the same file. Writes use apply, which changes the values in memory at
 * once and saves them to disk in the background.
 */
package com.gh.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fenrovio.assistant.HaloApp;

/**
 * The app's default shared preferences.
 */
public class SPUtils {

    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private static SharedPreferences getPreferences() {
        return getPreferences(HaloApp.getInstance().getApplication());
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static void setBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static void setLong(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    public static String getString(String key) {
        // A missing key reads as an empty string.
        return getPreferences().getString(key, "");
    }

    public static void setString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    /**
     * A copy of the stored set (empty when none), which the caller may change.
     */
    public static java.util.HashSet<String> getStringSet(String key) {
        // The set that SharedPreferences returns must not be changed, and a changed set isn't
        // reliably saved, so a new HashSet is handed out.
        return new java.util.HashSet<>(getPreferences().getStringSet(key, new java.util.HashSet<>()));
    }

    public static void setStringSet(String key, java.util.Set<String> values) {
        getPreferences().edit().putStringSet(key, values).apply();
    }
}
