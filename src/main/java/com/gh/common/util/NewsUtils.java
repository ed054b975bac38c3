package com.gh.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NewsUtils {

    /**
     * A time in seconds since the epoch, as the server sends it, shown against now: "刚刚" within
     * a minute, then minutes or hours ago, then the date.
     */
    public static String formatTime(long time) {
        long seconds = System.currentTimeMillis() / 1000 - time;
        if (seconds < 60) {
            return "刚刚";
        } else if (seconds < 60 * 60) {
            return seconds / 60 + "分钟前";
        } else if (seconds < 24 * 60 * 60) {
            return seconds / (60 * 60) + "小时前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time * 1000));
    }
}
