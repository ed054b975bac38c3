/*
 * Reads device facts for reporting: the Android id, a numeric code derived from it, total RAM and
 * the active network type. Each method queries a system service or secure setting on every call;
 * nothing is cached.
 */
package com.gh.common.util;

import android.app.ActivityManager;
import android.app.Application;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.fenrovio.assistant.HaloApp;

public class DeviceUtils {

    /**
     * Uses the application context from HaloApp, so it can be called without a Context at hand.
     */
    public static String getDeviceId() {
        return Settings.Secure.getString(HaloApp.getInstance().getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * A number for this device, the same on every start: the hash of its id.
     */
    public static long getDeviceCode(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The mask turns the signed int hash into an unsigned value, so the code is never
        // negative. A hash of -1 gives 4294967295, and a missing id gives 0.
        return id == null ? 0 : id.hashCode() & 0xffffffffL;
    }

    /**
     * The device's total memory in MB.
     */
    public static long getTotalMemory(Context context) {
        android.app.ActivityManager am = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        android.app.ActivityManager.MemoryInfo info = new android.app.ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        // Integer division truncates: 4,294,967,296 bytes gives 4096, and any remainder below one
        // MB is dropped.
        return info.totalMem / 1024 / 1024;
    }

    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            // A missing connectivity service, no active network and a network not yet connected
            // all report "NONE".
            return "NONE";
        }
        // Wi-Fi is reported as "WIFI"; any other type reports the platform's type name.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : info.getTypeName();
    }
}
