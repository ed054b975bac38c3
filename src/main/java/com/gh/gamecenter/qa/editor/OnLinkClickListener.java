/*
 * Receives link taps from a WebView page through @JavascriptInterface, records the configured
 * analytics event when one was given, and then hands the tapped URL to DirectUtils to open it.
 */
package com.gh.gamecenter.qa.editor;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.gh.common.util.DirectUtils;
import com.gh.common.util.MtaHelper;
import com.gh.gamecenter.entity.MtaEvent;

/**
 * The page's bridge for taps on links in rich text: the link opens, and the event is logged.
 */
public class OnLinkClickListener {
    private final Context mContext;
    private final String mEntrance;
    private final String mPath;
    private final MtaEvent mEvent;

    public OnLinkClickListener(Context context, String entrance, String path, MtaEvent event) {
        mContext = context;
        mEntrance = entrance;
        mPath = path;
        mEvent = event;
    }

    /**
     * Only methods with this annotation can be called from the page's JavaScript once the object
     * is added to a WebView.
     */
    @JavascriptInterface
    public void onClick(String url) {
        // The event is logged before navigation starts, and only when one was passed to the
        // constructor.
        if (mEvent != null) {
            MtaHelper.onEvent(mEvent.getName(), mEvent.getKey(), mEvent.getValue());
        }
        DirectUtils.directToLink(mContext, url);
    }
}
