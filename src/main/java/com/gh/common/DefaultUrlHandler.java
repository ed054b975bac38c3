/*
 * Decides where links followed inside the app's web pages go.
 */
package com.gh.common;

import com.gh.gamecenter.WebActivity;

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
        // A link with no scheme, or with http or https, is left to the page (false). Any other
        // link, such as an app deep link, goes to DirectUtils.directToLink and counts as handled.
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null || "http".equals(scheme) || "https".equals(scheme)) {
            return false;
        }
        DirectUtils.directToLink(context, url);
        return true;
    }

    /**
     * A web link tapped in a page opens in the app's web page.
     *
     * @return true when the link was handled here (the page itself does not load it)
     */
    public static boolean handleUrl(Context context, String url, String entrance) {
        // Always returns true, so every link passed here opens in a new WebActivity.
        context.startActivity(WebActivity.getIntent(context, url, true));
        return true;
    }
}
