package com.gh.common.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.gh.gamecenter.WebActivity;
import com.lightgame.utils.Utils;

public class DirectUtils {

    /**
     * Opens a link with whatever handles it on the device: a browser, or another app for its own
     * scheme.
     */
    public static void directToLink(Context context, String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Utils.toast(context, "无法打开链接");
        }
    }

    public static void directToQq(Context context, String qq) {
        directToLink(context, "mqqwpa://im/chat?chat_type=wpa&uin=" + qq);
    }

    public static void directToArticle(Context context, String articleId, String entrance) {
        context.startActivity(WebActivity.getIntent(context, "https://m.client.example/article/" + articleId, true));
    }
}
