/*
 * Helpers for news rows and articles. They turn epoch seconds into relative or absolute times, set
 * the type label and its background, drop items already listed, and send a view count to the
 * server without waiting for it. setNewsType and getTypeBackground share one rule: 攻略 and 置顶 get
 * the theme background.
 */
package com.gh.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.NewsEntity;
import com.gh.gamecenter.retrofit.JSONObjectResponse;
import com.gh.gamecenter.retrofit.RetrofitManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NewsUtils {

    /**
     * A time in seconds since the epoch, as the server sends it, shown against now: "刚刚" within
     * a minute, then minutes or hours ago, then the date.
     */
    public static String formatTime(long time) {
        // The server sends seconds, so the clock is divided down first. A time in the future gives
        // a negative gap and shows as 刚刚.
        long seconds = System.currentTimeMillis() / 1000 - time;
        if (seconds < 60) {
            return "刚刚";
        } else if (seconds < 60 * 60) {
            // Units are whole and rounded down: 3599 seconds ago gives "59分钟前", and 7200 seconds
            // gives "2小时前".
            return seconds / 60 + "分钟前";
        } else if (seconds < 24 * 60 * 60) {
            return seconds / (60 * 60) + "小时前";
        }
        // From one day on, the date is printed in the device's time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time * 1000));
    }

    /**
     * The label of a news row: the type, or 置顶 for a pinned item; hidden without a type.
     */
    public static void setNewsType(TextView textView, String type, int priority, int position) {
        if (TextUtils.isEmpty(type)) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        textView.setText(priority != 0 ? "置顶" : type);
        textView.setBackgroundResource(getTypeBackground(type));
    }

    public static int getTypeBackground(String type) {
        if ("攻略".equals(type) || "置顶".equals(type)) {
            return R.drawable.bg_news_type_theme;
        }
        return R.drawable.bg_news_type_grey;
    }

    /**
     * The items of list that are not already in entities (by id).
     */
    public static List<NewsEntity> removeDuplicates(List<NewsEntity> entities, List<NewsEntity> list) {
        Set<String> ids = new HashSet<>();
        for (NewsEntity entity : entities) {
            ids.add(entity.getId());
        }
        List<NewsEntity> result = new ArrayList<>();
        for (NewsEntity entity : list) {
            // add returns false for an id already seen, so repeats inside list itself are dropped
            // too, keeping the first one and the order. Entities with ids a, b and a list b, c, c,
            // d give c, d.
            if (ids.add(entity.getId())) {
                result.add(entity);
            }
        }
        return result;
    }

    public static List<NewsEntity> mergeNewsList(List<NewsEntity> oldList, List<NewsEntity> newList) {
        // Only the new items come back; oldList's own items are not part of the result.
        return removeDuplicates(oldList, newList);
    }

    /**
     * Counts one view of the article on the server.
     */
    public static void statNewsViews(Context context, String newsId) {
        // The request runs on the IO scheduler, and nothing here waits for it or reads its result.
        RetrofitManager.getInstance(context).getApi().postArticleVisit(newsId)
                .subscribeOn(Schedulers.io())
                .subscribe(new JSONObjectResponse());
    }

    /**
     * An article's time (seconds since the epoch) as a date and time.
     */
    public static void setNewsDetailTime(TextView textView, long time) {
        textView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time * 1000)));
    }

    /**
     * A comment's time (seconds since the epoch) against now.
     */
    public static void setNewsTime(TextView textView, long time) {
        textView.setText(formatTime(time));
    }
}
