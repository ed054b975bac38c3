/*
 * Gives this installation a random UUID that is created once, stored in SharedPreferences and
 * cached in a static field.
 */
package com.gh.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * An id made on the first start of this installation and kept until it is removed.
 */
public class Installation {
    private static String sId;

    public static synchronized String getInstallationId(Context context) {
        // Because the method is synchronized on the class, concurrent first calls still create
        // only one id in the process.
        if (sId == null) {
            SharedPreferences prefs = context.getSharedPreferences("installation", Context.MODE_PRIVATE);
            sId = prefs.getString("id", null);
            if (sId == null) {
                sId = UUID.randomUUID().toString();
                // apply writes asynchronously, but the static field already holds the id for later
                // calls in this process.
                prefs.edit().putString("id", sId).apply();
            }
        }
        return sId;
    }
}
