/*
 * Checks whether the app may read usage statistics, and opens the system screen where the user
 * grants that access.
 */
package com.gh.common.util;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;

import com.fenrovio.assistant.HaloApp;

public class UsageStatsHelper {

    public static boolean isUsageStatsPermissionGranted() {
        Context context = HaloApp.getInstance().getApplication();
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        // Only MODE_ALLOWED counts; every other mode the system reports means not granted.
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    public static void openUsageStatsSettings(Context context, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        // From an activity the settings screen starts for a result, so that activity's
        // onActivityResult gets requestCode on return. Other contexts need FLAG_ACTIVITY_NEW_TASK,
        // and requestCode goes unused.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
