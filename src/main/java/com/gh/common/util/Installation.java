package com.gh.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * An id made once per installation of the app.
 */
public class Installation {

    public static synchronized String getInstallationId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("installation", Context.MODE_PRIVATE);
        String id = sp.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString("id", id).apply();
        }
        return id;
    }
}
