package com.gh.common.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.NewsDetailActivity;
import com.gh.gamecenter.WebActivity;
import com.gh.gamecenter.entity.LinkEntity;
import com.gh.gamecenter.qa.answer.edit.AnswerEditActivity;
import com.gh.gamecenter.qa.entity.Questions;
import com.lightgame.utils.Utils;

public class DirectUtils {

    /**
     * Opens a link with whatever handles it on the device: a browser, or another app for its own
     * scheme.
     */
    /**
     * A user's home page.
     */
    public static void directToUserHome(Context context, String userId, String entrance, String path) {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("userId", userId);
        bundle.putString("entrance", entrance);
        bundle.putString("path", path);
        com.gh.gamecenter.NormalActivity.startFragment(context, com.gh.gamecenter.personalhome.UserHomeFragment.class, bundle);
    }

    /**
     * A user's badge wall.
     */
    public static void directToBadgeWall(Context context, String userId, String name, String icon) {
        context.startActivity(com.gh.gamecenter.personalhome.BadgeWallActivity.getIntent(context, userId, name, icon));
    }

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

    public static void directToDouyin(Context context, String userId) {
        directToLink(context, "snssdk1128://user/profile/" + userId);
    }

    /**
     * Opens what a link points at: an article, a game's page, or else the web page.
     */
    public static void directToLinkPage(Context context, LinkEntity linkEntity, String entrance, String path) {
        String type = linkEntity.getType() == null ? "" : linkEntity.getType();
        switch (type) {
            case "article":
                context.startActivity(NewsDetailActivity.getIntentById(context, linkEntity.getLink(), entrance));
                break;
            case "game":
                GameDetailActivity.launchWithId(context, linkEntity.getLink(), entrance);
                break;
            default:
                context.startActivity(WebActivity.getIntent(context, linkEntity.getLink(), true));
                break;
        }
    }

    /**
     * The answer editor for a question.
     */
    public static void directToAnswerEdit(Context context, Questions questions, String entrance) {
        context.startActivity(AnswerEditActivity.getIntent(context, questions, entrance));
    }
}
