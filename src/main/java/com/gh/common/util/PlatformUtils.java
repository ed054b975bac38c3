/*
 * Maps a platform key to its display name, using a fixed table filled once when the single
 * instance is built.
 */
package com.gh.common.util;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Names of the download platforms (the store or channel a package comes from).
 */
public class PlatformUtils {
    private static PlatformUtils sInstance;
    private final Map<String, String> mPlatformNames = new HashMap<>();

    private PlatformUtils() {
        mPlatformNames.put("gh", "官方版");
        // Both keys give the same name.
        mPlatformNames.put("official", "官方版");
        mPlatformNames.put("bilibili", "B服");
    }

    public static synchronized PlatformUtils getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PlatformUtils();
        }
        return sInstance;
    }

    /**
     * @return the platform's name, or the platform itself when it has none
     */
    public String getPlatformName(String platform) {
        String name = mPlatformNames.get(platform);
        // An unknown key, or null, is returned unchanged, so "xyz" shows as "xyz".
        return name == null ? platform : name;
    }
}
