/*
 * A WebView that renders an HTML fragment and drives it with injected JavaScript. setHtml wraps
 * the fragment in a page and can add a script that reports every image. The other methods run
 * scripts against whatever page is loaded, so they only act once setHtml's content is in place.
 * Page-finished and link-tap events from its WebViewClient go to the one listener set with
 * setChromeClientListener.
 */
package com.gh.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView showing rich text (HTML): the article body. Images that are not loaded yet show a
 * placeholder until replaced; the page reports its load and its link taps to the listener.
 */
public class RichEditor extends WebView {
    public static final String IMAGE_FLAG_THUMBNAIL = "thumbnail";

    /**
     * Null until set; until then no page load is reported and no link is overridden.
     */
    private WebChromeClientListener mListener;

    public interface WebChromeClientListener {
        void onPageFinished(WebView view, String url);

        boolean shouldOverrideUrlLoading(WebView view, String url);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The injected scripts need JavaScript turned on.
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (mListener != null) {
                    mListener.onPageFinished(view, url);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Without a listener this returns false, so the WebView loads the link itself.
                return mListener != null && mListener.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    public void setChromeClientListener(WebChromeClientListener listener) {
        mListener = listener;
    }

    /**
     * Shows the HTML; with reportImages each image tells the page's "imagelistener" its URL, and a
     * tap on it calls imagelistener.imageClick.
     */
    public void setHtml(String html, boolean reportImages) {
        // With reportImages, onload passes each img src to imagelistener.imageArr and makes a tap
        // call imageClick with that src; this needs a JavaScript interface named imagelistener on
        // this view.
        String script = reportImages
                ? "<script>window.onload=function(){var imgs=document.getElementsByTagName('img');"
                + "for(var i=0;i<imgs.length;i++){imagelistener.imageArr(imgs[i].src);"
                + "imgs[i].onclick=function(){imagelistener.imageClick(this.src);};}};</script>"
                : "";
        loadDataWithBaseURL(null, "<html><body>" + html + script + "</body></html>", "text/html", "utf-8", null);
    }

    public void setInputEnabled(boolean enabled) {
        // true lets the user edit the body text; false ends that.
        evaluateJavascript("document.body.contentEditable=" + enabled + ";", null);
    }

    public void replaceAllDfImage() {
        // Each img with a data-src attribute gets it as its src, replacing the placeholder; images
        // without data-src stay as they are.
        evaluateJavascript("(function(){var imgs=document.getElementsByTagName('img');"
                + "for(var i=0;i<imgs.length;i++){if(imgs[i].dataset.src){imgs[i].src=imgs[i].dataset.src;}}})();", null);
    }

    public void replaceAllDfImageExcludeGif() {
        // The same swap, except that images whose data-src contains ".gif" anywhere keep their
        // placeholder.
        evaluateJavascript("(function(){var imgs=document.getElementsByTagName('img');"
                + "for(var i=0;i<imgs.length;i++){var s=imgs[i].dataset.src;if(s&&s.indexOf('.gif')<0){imgs[i].src=s;}}})();", null);
    }

    public void replaceDfImageByUrl(String url) {
        // Only images whose data-src contains url as a substring are swapped, e.g. "b.jpg" matches
        // "a/b.jpg"; single quotes in url are escaped so it stays inside the script's quoted
        // string.
        evaluateJavascript("(function(){var imgs=document.getElementsByTagName('img');"
                + "for(var i=0;i<imgs.length;i++){var s=imgs[i].dataset.src;if(s&&s.indexOf('" + url.replace("'", "\\'")
                + "')>=0){imgs[i].src=s;}}})();", null);
    }
}
