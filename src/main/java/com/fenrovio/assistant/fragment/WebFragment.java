/*
 * Hosts a bridged WebView page inside a fragment and adapts it to the arguments it was opened
 * with. onCreate reads every option from the bundle, configures the WebView settings and clients,
 * loads either a URL or raw HTML, and registers the default JavaScript API. The page and the
 * fragment then talk through named bridge handlers: lifecycle calls tell the page to play or pause
 * video, and back presses may be handed to the page. Flags read in onCreate also control the close
 * button, the title source, reloads on login events and the stay-time report sent in onDestroy.
 */
package com.fenrovio.assistant.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gh.common.DefaultJsApi;
import com.gh.common.DefaultUrlHandler;
import com.gh.common.TimeElapsedHelper;
import com.gh.common.iinterface.IScrollable;
import com.gh.common.util.MtaHelper;
import com.gh.common.view.dsbridge.DWebView;
import com.gh.gamecenter.R;
import com.gh.gamecenter.WebActivity;
import com.gh.gamecenter.eventbus.EBReuse;
import com.gh.gamecenter.normal.NormalFragment;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebFragment extends NormalFragment implements IScrollable {
    @BindView(R.id.web_view)
    DWebView mWebView;
    @BindView(R.id.web_comment)
    TextView webComment;
    @BindView(R.id.news_bottom)
    RelativeLayout newsBottom;

    private boolean webShare;
    private boolean isTools;
    private boolean isBindWechat;
    private boolean openNativePage;
    private boolean completionTitle;

    private boolean hideScrollbar;

    private String newsId;
    private String gameName;

    @BindView(R.id.close_btn)
    RelativeLayout closeBtn;

    // 点击回退按钮时，是否需要弹窗询问
    private boolean requireBackConfirmation;
    // 回退事件交由网页处理
    private boolean leaveWebPageToHandleBackPressed;
    // 回退提示内容
    private String backConfirmationContent;
    // 游戏名称
    private String webGameName;
    // 关闭按钮类型
    private String closeButtonType;

    /**
     * Created in onCreate and read in onDestroy to report how long the page stayed open.
     */
    private TimeElapsedHelper timeElapsedHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 9 is handled here. The returned "commentNum" extra is shown on the
        // comment button, and getInt gives 0 when the key is absent from non-null extras.
        if (requestCode == 9) {
            if (data != null && data.getExtras() != null) {
                webComment.setText(getString(R.string.web_comment_button,
                        data.getExtras().getInt("commentNum")));
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The close button appears only when all three conditions hold: a game name was passed,
        // back confirmation is on, and close_button is exactly "open". A close_button value of
        // "closed", for example, keeps it hidden.
        if (!TextUtils.isEmpty(webGameName)
                && requireBackConfirmation
                && "open".equals(closeButtonType)) {
            closeBtn.setVisibility(View.VISIBLE);
            closeBtn.setOnClickListener(this::onCloseClick);
        }
    }

    private void onCloseClick(View v) {
        requireActivity().finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        Bundle bundle = getArguments();
        // url may be an address or a fragment of HTML. The load branch at the end of this method
        // decides which.
        String url = bundle.getString("url");
        webShare = bundle.getBoolean("webShare", false);
        isBindWechat = bundle.getBoolean("is_bind_wechat", false);
        isTools = bundle.getBoolean("isTools", false);
        // completion_title defaults to true, unlike the other flags here, which default to false.
        completionTitle = bundle.getBoolean("completion_title", true);
        gameName = bundle.getString("gameName");
        // The title starts as gameName and is replaced by the page's title only when gameName is
        // empty.
        setNavigationTitle(gameName);
        newsId = bundle.getString("newsId");
        requireBackConfirmation = bundle.getBoolean("require_back_confirmation");
        leaveWebPageToHandleBackPressed = bundle.getBoolean("leave_web_page_to_handel_back_pressed");
        backConfirmationContent = bundle.getString("back_confirmation_content");
        openNativePage = bundle.getBoolean("open_native_page", false);
        webGameName = bundle.getString("game_name");
        closeButtonType = bundle.getString("close_button");
        hideScrollbar = bundle.getBoolean("hide_scrollbar");
        // Captured by the WebViewClient below, so the value is fixed for the life of this view.
        boolean leaveWebPageToHandleTitle = bundle.getBoolean("leave_web_page_to_handle_title", false);

        WebSettings webSettings = mWebView.getSettings();

        // JavaScript must be on for the bridge handlers called from onResume, onPause and
        // onBackPressed.
        webSettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above this relaxes the blocking of insecure content on secure pages
            // instead of refusing it all.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webSettings.setSafeBrowsingEnabled(true);
        }
        timeElapsedHelper = new TimeElapsedHelper(this);

        // This is a static setting, so it turns off content debugging for every WebView in the
        // process, not only this one.
        mWebView.setWebContentsDebuggingEnabled(false);
        //自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            } catch (Throwable throwable) {
                // 不支持时忽略
            }
        }

        if (hideScrollbar) {
            mWebView.setVerticalScrollBarEnabled(false);
            mWebView.setScrollbarFadingEnabled(true);
        }

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Once the fragment is detached, returning false lets the WebView load the URL
                // itself, so no missing context is touched.
                if (!isAdded()) {
                    return false;
                }

                // interceptUrl reports whether it handled the link. With open_native_page set, any
                // link it did not handle opens in a new WebActivity and this view stays on the
                // current page; otherwise the WebView loads unhandled links itself.
                boolean interrupt = DefaultUrlHandler.interceptUrl(requireContext(), url, mEntrance + "+(星河浏览器)");
                if (openNativePage && !interrupt) {
                    startActivity(WebActivity.getWebIntent(requireContext(), url, "", true, true));
                    return true;
                }
                return interrupt;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 延迟读取网页标题
                if (leaveWebPageToHandleTitle) {
                    postDelayedRunnable(() -> updateTitle(view), 100);
                }
            }

            private void updateTitle(WebView view) {
                // The title is applied only while the fragment is resumed, so a delayed read that
                // lands after a pause is dropped.
                if (isResumed()) {
                    setNavigationTitle(view.getTitle());
                }
            }
        });
        // Downloads are not handled inside the app. The URL is handed to any activity that can
        // view it, and the other parameters are ignored.
        mWebView.setDownloadListener(this::onDownloadStart);
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The first title received fills an empty gameName. After that gameName is
                // non-empty, so later page titles cannot change the navigation title through this
                // path.
                if (TextUtils.isEmpty(gameName)) {
                    gameName = title;
                    setNavigationTitle(gameName); // 用网页标题作为导航栏标题
                }
            }

        });

        // 是否是安全认证
        if (bundle.getBoolean("is_security_certification", false)) {
            // The Referer header is sent only when url is fetched over http. HTML content loads
            // the same way as without certification.
            HashMap<String, String> header = new HashMap<>();
            header.put("Referer", "https://www.app-portal.example");
            // A url starting with "http", which includes https, is fetched. Anything else is
            // loaded as HTML markup with no base URL, so "<p>Hi</p>" renders as a paragraph on a
            // blank page.
            if (url != null && url.startsWith("http")) {
                mWebView.loadUrl(url, header);
            } else {
                mWebView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
            }
        } else if (url != null && url.startsWith("http")) {
            mWebView.loadUrl(url);
        } else {
            mWebView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        }

        // The JavaScript API object is registered after the load call, with a null namespace.
        mWebView.addJavascriptObject(new DefaultJsApi(requireContext()), null);
    }

    private void onDownloadStart(String url,
                                 String userAgent,
                                 String contentDisposition,
                                 String mimetype,
                                 long contentLength) {
        Uri uri = Uri.parse(url);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!TextUtils.isEmpty(webGameName)) {
            // Only pages opened with a game name report stay time. The event carries the time
            // measured by the helper created in onCreate.
            MtaHelper.onEventWithTime("H5页面", timeElapsedHelper.getElapsedTime(), new String[]{"停留", webGameName});
        }
    }

    @Override
    public boolean onBackPressed() {
        // 是否需要弹出回退询问的弹窗
        if (requireBackConfirmation) {
            return false;
        }

        if (!TextUtils.isEmpty(webGameName)) {
            return false;
        }

        // 不让点击手机物理返回键，而是由网页控制
        if (leaveWebPageToHandleBackPressed) {
            mWebView.callHandler("onBackPressed", WebFragment::onBackPressedResult);
            return true;
        }

        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBReuse busFrom) {
        // Reloads the page after a login or logout event, but only for pages opened with
        // is_bind_wechat.
        if (isBindWechat) {
            if (busFrom.getType().equals("login_tag")
                    || busFrom.getType().equals("quit_login")) {
                mWebView.reload();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page's reply is ignored by a static no-op callback. The same holds for the pause and
        // back handlers.
        mWebView.callHandler("videoPlay", WebFragment::onVideoPlayResult); // 通知视频继续播放
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.callHandler("videoPause", WebFragment::onVideoPauseResult); // 通知视频暂停
    }

    private static void onVideoPlayResult(Object o) {
        // 不用做处理
    }

    private static void onVideoPauseResult(Object o) {
        // 不用做处理
    }

    private static void onBackPressedResult(Object o) {
        // 不用做处理
    }

    @Override
    public void scrollToTop() {
        // Scrolls the page content back to its top-left origin.
        mWebView.scrollTo(0, 0);
    }

}
