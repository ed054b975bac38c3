/*
 * Checks the app-wide notification switch. When it is off, the current screen asks the user to
 * turn it on, and the callback reports the choice.
 */
package com.gh.common.util;

import android.app.Activity;

import androidx.core.app.NotificationManagerCompat;

import com.fenrovio.assistant.HaloApp;
import com.gh.gamecenter.entity.NotificationUgc;
import com.lightgame.utils.AppManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class NotificationHelper {

    public static boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(HaloApp.getInstance().getApplication()).areNotificationsEnabled();
    }

    /**
     * While notifications are off, asks the user to switch them on for this kind of content. The
     * callback learns whether the user went to switch them on (false when no hint was needed).
     */
    public static void showNotificationHintDialog(NotificationUgc ugc, Function1<Boolean, Unit> callback) {
        Activity activity = AppManager.getInstance().currentActivity();
        // With no screen in front, no dialog can be shown, so the caller gets false, just as when
        // no hint is needed.
        if (isNotificationEnabled() || activity == null) {
            callback.invoke(false);
            return;
        }
        DialogUtils.showTwoButtonDialog(activity, "开启通知", "开启通知，及时收到礼包消息", "暂不", "去开启",
                () -> {
                    PermissionHelper.openNotificationSettings(activity);
                    callback.invoke(true);
                }, () -> callback.invoke(false));
    }
}
