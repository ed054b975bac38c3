package com.gh.common;

import android.content.Context;
import android.net.Uri;

import com.gh.common.util.DirectUtils;

public class DefaultUrlHandler {

    /**
     * Web links stay in the page; a link of another scheme (another app's deep link) is handed to
     * the app that handles it.
     *
     * @return true when the link was handled here
     */
    public static boolean interceptUrl(Context context, String url, String entrance) {
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null || "http".equals(scheme) || "https".equals(scheme)) {
            return false;
        }
        DirectUtils.directToLink(context, url);
        return true;
    }
}
