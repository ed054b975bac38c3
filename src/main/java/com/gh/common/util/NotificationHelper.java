package com.gh.common.util;

import androidx.core.app.NotificationManagerCompat;

import com.fenrovio.assistant.HaloApp;

public class NotificationHelper {

    public static boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(HaloApp.getInstance().getApplication()).areNotificationsEnabled();
    }
}
