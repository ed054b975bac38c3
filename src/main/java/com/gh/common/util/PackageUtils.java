package com.gh.common.util;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.fenrovio.assistant.HaloApp;

public class PackageUtils {

    public static String getVersionName() {
        try {
            Context context = HaloApp.getInstance().getApplication();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void launchApp(Application application, String packageName) {
        Intent intent = application.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
        }
    }

    /**
     * A meta-data value from an installed package's manifest, or null.
     */
    public static Object getMetaData(Context context, String packageName, String key) {
        try {
            android.content.pm.ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            return info.metaData != null ? info.metaData.get(key) : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Whether an installed package carries this app's signature.
     */
    public static boolean isSignedByGh(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        return pm.checkSignatures(context.getPackageName(), packageName) == PackageManager.SIGNATURE_MATCH;
    }

    public static void launchApplicationByPackageName(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * An APK whose package is installed with another signature cannot be installed over it.
     */
    public static boolean isSignatureConflict(com.gh.gamecenter.entity.ApkEntity apk) {
        Context context = HaloApp.getInstance().getApplication();
        return isInstalled(context, apk.getPackageName()) && !isSignedByGh(context, apk.getPackageName());
    }
}
