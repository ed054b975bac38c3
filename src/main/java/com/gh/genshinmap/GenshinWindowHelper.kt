/*
 * Manages two overlay windows drawn over other apps: a draggable icon and a full-screen map that
 * holds two web views. startWindowService asks GenshinWindowService to run in the foreground and
 * shows the icon. Tapping the icon in landscape swaps it for the map, and in portrait it asks the
 * service to bring an activity forward. The map window is built once and afterwards only hidden
 * and re-shown by its tag, so setUseDevServer and setJsApi take effect only if called before the
 * map is first created. stopWindowService removes both windows and tells the service to stop.
 */
package com.gh.genshinmap

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.PowerManager
import android.view.OrientationEventListener
import android.view.Surface
import android.view.WindowManager
import android.webkit.WebSettings
import android.widget.FrameLayout
import com.gh.common.view.dsbridge.DWebView
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.utils.InputMethodUtils

object GenshinWindowHelper {

    /**
     * Chooses which map page getMapUrl returns, and is read only when the map window is first
     * built.
     */
    private var useDevServer = false

    fun setUseDevServer(useDevServer: Boolean) {
        this.useDevServer = useDevServer
    }

    fun startWindowService(context: Context) {
        val intent = Intent(context, GenshinWindowService::class.java)
        intent.putExtra("intent_type", "start_foreground")
        // On Android O and later the service must be started with startForegroundService, and the
        // service then posts its notification in reply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
        // The listener is enabled only when one has been set and the device can report
        // orientation.
        orientationListener?.let {
            if (it.canDetectOrientation()) {
                it.enable()
            }
        }
        showFloatIcon(context)
    }

    fun stopWindowService(context: Context) {
        val intent = Intent(context, GenshinWindowService::class.java)
        intent.putExtra("intent_type", "stop_foreground")
        // The stop command also goes through startForegroundService, so the service still has to
        // post its notification before it stops itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
        // Dismissing removes both windows rather than hiding them, so the next start builds the
        // icon and the map again from scratch.
        dismissFloats()
    }

    /**
     * This value is registered on the map web view inside initWebView, so it must be set before
     * the map window is first created.
     */
    private var jsApi: Any? = null

    fun setJsApi(jsApi: Any) {
        this.jsApi = jsApi
    }

    /**
     * Returns true when either overlay is visible, so a map that exists but is hidden does not
     * count as showing.
     */
    val isFloatShowing: Boolean
        get() = EasyFloat.appFloatIsShow("floating_icon") || EasyFloat.appFloatIsShow("floating_map")

    /**
     * Does nothing if the map window has never been created. Otherwise it resets the map view's
     * state and loads the address into its browser web view.
     */
    fun loadUrl(url: String) {
        runOnMainThread {
            (EasyFloat.getAppFloatView("floating_map") as? FrameLayout)?.let { holder ->
                holder.findViewById<GenshinMapView>(R.id.genshin_map_view)?.let {
                    it.resetState()
                    it.browserWebView.loadUrl(url)
                }
            }
        }
    }

    private fun showFloatIcon(context: Context) {
        EasyFloat.showAppFloat("floating_icon")
        // RESULT_SIDE snaps the icon to a screen edge after it is dragged, and ALL_TIME keeps it
        // shown whether or not the app is in front.
        EasyFloat.with(context)
            .setSidePattern(SidePattern.RESULT_SIDE)
            .setLayout(R.layout.float_icon)
            .setTag("floating_icon")
            .setLocation(0, 200)
            .setDragEnable(true)
            .setShowPattern(ShowPattern.ALL_TIME)
            .registerCallback {
                // The click handler is attached once the float view has been created, and a null
                // result leaves the icon without a handler.
                createResult { _, _, result ->
                    if (result != null) {
                        result.setOnClickListener {
                            val defaultDisplay = (result.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                            // Landscape opens the map, portrait brings the app to the front
                            if (defaultDisplay.rotation == Surface.ROTATION_90 || defaultDisplay.rotation == Surface.ROTATION_270) {
                                hideFloatIcon()
                                showGenshinMap(it.context)
                            } else {
                                // Starts the activity only when this app's own process is not
                                // already in the foreground. The launch is routed through the
                                // service because the click comes from an overlay and not from an
                                // activity.
                                if (!isGameInForeground(it.context)) {
                                    try {
                                        val intent = Intent(it.context, GenshinWindowService::class.java)
                                        intent.putExtra("intent_type", "start_activity")
                                        intent.putExtra("activity_name", "com.gh.genshin.GenshinActivity")
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            it.context.startForegroundService(intent)
                                        } else {
                                            it.context.startService(intent)
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    }
                }
            }
            .show()
    }

    /**
     * On the first call the map float does not exist yet, so it is built, and once its view is
     * created this method runs again and takes the show branch. For example, the first tap builds
     * and wires the view, and later taps only re-show the hidden window with its pages intact.
     */
    private fun showGenshinMap(context: Context) {
        val holder = EasyFloat.getAppFloatView("floating_map")
        if (holder != null) {
            EasyFloat.showAppFloat("floating_map")
        } else {
            EasyFloat.with(context)
                .setLayout(R.layout.float_genshin_map)
                .setTag("floating_map")
                .setDragEnable(false)
                .setAppFloatAnimator(null)
                .setMatchParent(true, true)
                .setShowPattern(ShowPattern.ALL_TIME)
                .registerCallback {
                    createResult { _, _, result ->
                        if (result is FrameLayout) {
                            result.findViewById<GenshinMapView>(R.id.genshin_map_view)?.apply {
                                initGenshinMapView(this)
                                // Leaving for the browser only hides the map and does not bring
                                // the icon back.
                                openInBrowserClosure = {
                                    hideGenshinMap()
                                }
                                showGenshinMap(context)
                            }
                        }
                    }
                }
                .show()
        }
        // This runs on every call, including the re-entrant one, so the map window accepts
        // keyboard input whenever it is shown, and hideGenshinMap turns it off again.
        InputMethodUtils.enableInputMethod("floating_map")
    }

    private fun hideFloatIcon() = EasyFloat.hideAppFloat("floating_icon")

    private fun hideGenshinMap() {
        EasyFloat.hideAppFloat("floating_map")
        InputMethodUtils.disableInputMethod("floating_map")
    }

    private fun dismissFloats() {
        EasyFloat.dismissAppFloat("floating_icon")
        EasyFloat.dismissAppFloat("floating_map")
        InputMethodUtils.disableInputMethod("floating_map")
    }

    private var orientationListener: OrientationEventListener? = null

    private fun initGenshinMapView(genshinMapView: GenshinMapView) {
        initWebView(genshinMapView)
        genshinMapView.mapWebView.loadUrl(getMapUrl())
        // Both the close button and the map view's orientation-change callback use this step, so
        // either way the map is hidden and the icon comes back.
        val hideClosure: () -> Unit = {
            hideGenshinMap()
            showFloatIcon(genshinMapView.context)
        }
        genshinMapView.closeContainer.setOnClickListener {
            hideClosure()
        }
        genshinMapView.orientationChangeClosure = hideClosure
    }


    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView(genshinMapView: GenshinMapView) {
        // Both web views get the same settings, but only the map web view gets the JavaScript
        // objects.
        val webViews = arrayListOf(genshinMapView.mapWebView, genshinMapView.browserWebView)
        arrayListOf(
            genshinMapView.mapWebView.settings,
            genshinMapView.browserWebView.settings
        ).forEach { settings ->
            settings.javaScriptEnabled = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Compatibility mode lets secure pages load some insecure content instead of
                // blocking all of it.
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                settings.safeBrowsingEnabled = false
            }

            DWebView.setWebContentsDebuggingEnabled(false)

            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true

            settings.domStorageEnabled = true

            // Any failure to set TEXT_AUTOSIZING is swallowed so that the rest of the setup still
            // runs.
            try {
                settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            } catch (ignore: Throwable) {
            }
        }
        webViews.forEach { webView ->
            webView.setDownloadListener { _, _, _, _, _ -> }
            if (webView == genshinMapView.mapWebView) {
                // jsApi is registered with a null namespace and GenshinJsApi under "genshin", so
                // page scripts reach the two objects by different names.
                webView.addJavascriptObject(jsApi, null)
                webView.addJavascriptObject(GenshinJsApi(webView.context), "genshin")
            }
        }
    }

    // 获取当前App是否正在前台
    private fun isGameInForeground(context: Context): Boolean {
        // Returns false when process info is unavailable or the screen is not interactive.
        // Otherwise it returns true only if a process named after this app's package has
        // IMPORTANCE_FOREGROUND. For example, with the screen off the result is false even if the
        // app was last in front.
        val am = context.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processes = am.runningAppProcesses
        if (processes != null) {
            val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                if (!pm.isInteractive) {
                    return false
                }
            } else {
                if (!pm.isScreenOn) {
                    return false
                }
            }
            val packageName = context.applicationContext.packageName
            for (process in processes) {
                if (process.processName == packageName
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                ) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Picks the development or the production map page according to useDevServer.
     */
    private fun getMapUrl() = if (useDevServer) "https://web.example/cspage_dev/yuanshenMap.html#/"
    else "https://web.example/cspage_pro/yuanshenMap.html#/"

}
