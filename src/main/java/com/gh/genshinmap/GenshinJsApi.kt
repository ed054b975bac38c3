/*
 * Exposes methods to JavaScript in the floating-window WebView.
 */
package com.gh.genshinmap

import android.content.ClipboardManager
import android.content.Context
import android.webkit.JavascriptInterface

class GenshinJsApi(private val context: Context) {

    @JavascriptInterface
    fun openInNewWebview(url: Any) {
        // The argument can be any JS value. Its string form is handed to
        // GenshinWindowHelper.loadUrl.
        GenshinWindowHelper.loadUrl(url.toString())
    }

    @JavascriptInterface
    fun getClipboardText(): String {
        var content = ""
        try {
            val clipboard = context.getSystemService("clipboard") as ClipboardManager
            // Returns an empty string when there is no clip, the clip has no items, or a
            // SecurityException is thrown. Otherwise it returns the first item coerced to text.
            if (clipboard.primaryClip != null && clipboard.primaryClip?.itemCount != 0) {
                content = clipboard.primaryClip?.getItemAt(0)?.coerceToText(context)?.toString().orEmpty()
            }
        } catch (e: SecurityException) {
            e.printStackTrace()
        }

        return content
    }

    @JavascriptInterface
    fun isGenshinFloatingWindow(msg: Any): String {
        // Always returns "true" and ignores msg.
        return "true"
    }
}
