/*
 * Central navigation for the app. Each method turns ids and the entrance/path tracking strings
 * into an Intent or a fragment bundle, then starts the target screen from the given Context. The
 * user-page entries funnel into directToHomeActivity, and the outside-app helpers funnel into
 * directToLink. directToLink alone handles links that nothing on the device can open. Nothing is
 * returned, so callers learn of success only by the screen appearing.
 */
package com.gh.common.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.net.Uri;

import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.NewsDetailActivity;
import com.gh.gamecenter.WebActivity;
import com.gh.gamecenter.entity.CommunityEntity;
import com.gh.gamecenter.entity.LinkEntity;
import com.gh.gamecenter.qa.answer.edit.AnswerEditActivity;
import com.gh.gamecenter.qa.entity.Questions;
import com.gh.gamecenter.gamedetail.rating.RatingReplyActivity;
import com.gh.gamecenter.personalhome.UserHomeActivity;
import com.gh.gamecenter.qa.answer.detail.AnswerDetailActivity;
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity;
import com.gh.gamecenter.qa.column.detail.AskColumnDetailActivity;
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
        // This page is hosted as a fragment in NormalActivity, unlike directToHomeActivity, which
        // starts UserHomeActivity. The bundle keys must match the names the fragment reads.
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
        // NEW_TASK allows starting from a non-activity Context such as the application, and it
        // opens the other app in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Utils.toast(context, "无法打开链接");
        }
    }

    public static void directToQq(Context context, String qq) {
        // Routed through directToLink, so a device without an app for this scheme gets the toast
        // rather than a crash.
        directToLink(context, "mqqwpa://im/chat?chat_type=wpa&uin=" + qq);
    }

    public static void directToArticle(Context context, String articleId, String entrance) {
        // Opens in the in-app WebActivity, not an outside browser, at a fixed article address
        // followed by the id.
        context.startActivity(WebActivity.getIntent(context, "https://m.client.example/article/" + articleId, true));
    }

    public static void directToDouyin(Context context, String userId) {
        directToLink(context, "snssdk1128://user/profile/" + userId);
    }

    /**
     * Opens what a link points at: an article, a game's page, or else the web page.
     */
    public static void directToLinkPage(Context context, LinkEntity linkEntity, String entrance, String path) {
        // A null type becomes "", because switching on a null String throws NullPointerException;
        // "" then falls to the web-page branch.
        String type = linkEntity.getType() == null ? "" : linkEntity.getType();
        switch (type) {
            case "article":
                // For articles and games the link field carries an id, handed to the id-based
                // launchers, not an address.
                context.startActivity(NewsDetailActivity.getIntentById(context, linkEntity.getLink(), entrance));
                break;
            case "game":
                GameDetailActivity.launchWithId(context, linkEntity.getLink(), entrance);
                break;
            default:
                // Any other type, including unknown ones, treats the link as a URL for
                // WebActivity.
                context.startActivity(WebActivity.getIntent(context, linkEntity.getLink(), true));
                break;
        }
    }

    /** The invite page of a question (its users to invite), in the plain fragment host. */
    public static void directToInviteAnswer(Context context, Questions questions, String entrance) {
        // Only the id and title are copied into a fresh QuestionsDetailEntity, so the invite
        // fragment receives no other question fields.
        com.gh.gamecenter.qa.entity.QuestionsDetailEntity detail = new com.gh.gamecenter.qa.entity.QuestionsDetailEntity();
        detail.setId(questions.getId());
        detail.setTitle(questions.getTitle());
        Bundle bundle = new Bundle();
        bundle.putString("entrance", entrance);
        // The key is the class's simple name, so the reading side must use that same key.
        bundle.putParcelable(com.gh.gamecenter.qa.entity.QuestionsDetailEntity.class.getSimpleName(), detail);
        com.gh.gamecenter.NormalActivity.startFragment(context,
                com.gh.gamecenter.qa.questions.invite.QuestionsInviteWrapperFragment.class, bundle);
    }

    /**
     * The answer editor for a question.
     */
    public static void directToAnswerEdit(Context context, Questions questions, String entrance) {
        context.startActivity(AnswerEditActivity.getIntent(context, questions, entrance));
    }

    public static void directToHomeActivity(Context context, String userId, String entrance, String path) {
        context.startActivity(UserHomeActivity.getIntent(context, userId, entrance, path));
    }

    public static void directToUserCenter(Context context, String userId, String entrance, String path) {
        // Same screen as directToHomeActivity; this name and openUserPage both lead there.
        directToHomeActivity(context, userId, entrance, path);
    }

    public static void openUserPage(Context context, String userId, String entrance, String path) {
        directToHomeActivity(context, userId, entrance, path);
    }

    public static void openUserCard(Context context, String userId, String name, String icon) {
        // Opens the same user home activity, with an empty entrance and a fixed path label.
        directToHomeActivity(context, userId, "", "用户卡片");
    }

    /** The video detail pager, opened at the video. */
    public static void directToVideoDetail(Context context, String videoId, String location, boolean showComment,
                                           String gameId, String entrance, String path, String referer) {
        // Extras go in under plain string keys, which VideoDetailActivity has to read back by the
        // same names.
        Intent intent = new Intent(context, com.gh.gamecenter.video.detail.VideoDetailActivity.class);
        intent.putExtra("videoId", videoId);
        intent.putExtra("location", location);
        intent.putExtra("showComment", showComment);
        intent.putExtra("gameId", gameId);
        intent.putExtra("entrance", entrance);
        intent.putExtra("path", path);
        intent.putExtra("referer", referer);
        context.startActivity(intent);
    }

    public static void directToAnswerDetail(Context context, String answerId, String entrance, String path) {
        context.startActivity(AnswerDetailActivity.getIntent(context, answerId, entrance, path));
    }

    public static void directToQqGroup(Context context, String key) {
        // Also routed through directToLink, so a missing handler app yields the toast.
        directToLink(context, "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key);
    }

    public static void directToCommunityArticle(Context context, String articleId, String communityId, String entrance, String path) {
        // Only the community id is known here, so a CommunityEntity is built with an empty second
        // field; the last argument is null.
        context.startActivity(ArticleDetailActivity.getIntent(context, new CommunityEntity(communityId, ""), articleId, entrance, path, null));
    }

    public static void directToCommunityColumn(Context context, CommunityEntity community, String columnId, String entrance, String path) {
        context.startActivity(AskColumnDetailActivity.getIntent(context, columnId, community, entrance, path));
    }

    public static void directToAmwayComment(Context context, String commentId, String entrance, String path) {
        // The first argument is empty; only the comment id identifies what to open.
        context.startActivity(RatingReplyActivity.getIntent(context, "", commentId, entrance, path));
    }

    public static void directToWebView(Context context, String url, String entrance) {
        context.startActivity(WebActivity.getIntent(context, url, true));
    }
}
