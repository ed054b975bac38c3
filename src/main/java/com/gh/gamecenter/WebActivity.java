/*
 * Every builder puts a URL and some display options into a bundle and hosts WebFragment inside
 * WebActivity through createIntentWithArgs. The builders differ only in which keys they set:
 * gameName for the title, completion_title, open_native_page, is_play, close_button or isTools.
 * The fixed pages take their addresses from string resources. A back press steps through the
 * WebView's history before leaving.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.fenrovio.assistant.fragment.WebFragment;
import com.gh.gamecenter.entity.ConcernEntity;
import com.gh.gamecenter.entity.ToolBoxEntity;

/**
 * Shows a web page (or HTML) in WebFragment.
 */
public class WebActivity extends NormalActivity {

    public static Intent getIntent(Context context, String url) {
        // Defaults completion_title to true, the same value the fixed pages below pass.
        return getIntent(context, url, true);
    }

    public static Intent getIntent(Context context, String url, Boolean completionTitle) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("completion_title", completionTitle);
        return createIntentWithArgs(context, WebActivity.class, WebFragment.class, bundle);
    }

    /**
     * A followed game's news item that is a link, titled with the item's title.
     */
    public static Intent getIntent(Context context, ConcernEntity concernEntity, String entrance) {
        Bundle bundle = new Bundle();
        // Only url, gameName and entrance are set, so completion_title and open_native_page are
        // absent from this bundle.
        bundle.putString("url", concernEntity.getLink());
        bundle.putString("gameName", concernEntity.getTitle());
        bundle.putString("entrance", entrance);
        return createIntentWithArgs(context, WebActivity.class, WebFragment.class, bundle);
    }

    /**
     * The general form: the caller chooses the title text and both flags.
     */
    public static Intent getWebIntent(Context context, String url, String gameName, boolean completionTitle,
                                      boolean openNativePage) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("gameName", gameName);
        bundle.putBoolean("completion_title", completionTitle);
        bundle.putBoolean("open_native_page", openNativePage);
        return createIntentWithArgs(context, WebActivity.class, WebFragment.class, bundle);
    }

    /**
     * An H5 game: "play" links are played full screen with the game's name as title.
     */
    public static Intent getIntentForWebGame(Context context, String url, String gameName, boolean isPlay,
                                             String closeButton) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("gameName", gameName);
        // is_play and close_button are written only by this builder. It sets no completion_title
        // or open_native_page.
        bundle.putBoolean("is_play", isPlay);
        bundle.putString("close_button", closeButton);
        return createIntentWithArgs(context, WebActivity.class, WebFragment.class, bundle);
    }

    /**
     * A toolbox tool's page, titled with the tool's name.
     */
    public static Intent getWebIntent(Context context, ToolBoxEntity toolBoxEntity, boolean openNativePage) {
        Bundle bundle = new Bundle();
        bundle.putString("url", toolBoxEntity.getUrl());
        bundle.putString("gameName", toolBoxEntity.getName());
        // isTools is set only here. getToolBoxIntent below is a plain alias for this builder.
        bundle.putBoolean("isTools", true);
        bundle.putBoolean("open_native_page", openNativePage);
        return createIntentWithArgs(context, WebActivity.class, WebFragment.class, bundle);
    }

    public static Intent getToolBoxIntent(Context context, ToolBoxEntity toolBoxEntity, boolean openNativePage) {
        return getWebIntent(context, toolBoxEntity, openNativePage);
    }

    public static Intent getBottomLongPressIntent(Context context) {
        // These three open fixed addresses read from string resources, all with completion_title
        // true.
        return getIntent(context, context.getString(R.string.bottom_long_press_url), true);
    }

    public static Intent getPrivacyPolicyIntent(Context context) {
        return getIntent(context, context.getString(R.string.privacy_policy_url), true);
    }

    public static Intent getUserAgreementIntent(Context context) {
        return getIntent(context, context.getString(R.string.user_agreement_url), true);
    }

    @Override
    public void onBackPressed() {
        // back goes through the page's history first
        WebView webView = findViewById(R.id.web_view);
        // findViewById searches the whole activity hierarchy, fragment views included. When no
        // view has that id, back behaves as usual.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
