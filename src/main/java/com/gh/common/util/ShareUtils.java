/*
 * Opens the system share chooser with a plain-text message built from a link's title, description
 * and address, using one shared instance.
 */
package com.gh.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Shares a link: its title, description and address go to the system's share chooser.
 */
public class ShareUtils {
    private static ShareUtils sInstance;

    public enum ShareEntrance {
        shareGh,
        askInvite
    }

    public static synchronized ShareUtils getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ShareUtils();
        }
        return sInstance;
    }

    public void showShareWindows(Activity activity, View anchor, String url, String icon, String title,
                                 String description, ShareEntrance entrance, String id) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        // The title, the description and the URL go on separate lines. The title also fills the
        // subject for apps that use one.
        send.putExtra(Intent.EXTRA_TEXT, title + "\n" + description + "\n" + url);
        activity.startActivity(Intent.createChooser(send, "分享到"));
    }
}
