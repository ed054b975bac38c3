/*
 * Stand-in for the channel-reader library, which the Maven registry does not serve. Written from
 * its one caller (HaloApp: ChannelReaderUtil.getChannel(context)). A channel is a build's
 * distribution label; this stand-in reads it from the app's manifest meta-data "channel", and
 * answers null when there is none (HaloApp then uses GH_TEST).
 */
package com.leon.channel.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class ChannelReaderUtil {

    public static String getChannel(Context context) {
        try {
            // The library reads the channel from the installed APK file itself, not from the
            // manifest.
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString("channel");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
