// Stand-in for the EasyFloat floating-window library, which the Maven registry does not serve.
// Written from this app's call sites only; it implements just the members the app uses.
package com.lzf.easyfloat.permission

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import com.lzf.easyfloat.interfaces.OnPermissionResult

/** The "display over other apps" permission that app floats need. */
object PermissionUtils {

    /** True if this app may draw overlays (always true before Android 6). */
    @JvmStatic
    fun checkPermission(context: Context): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) Settings.canDrawOverlays(context) else true

    /**
     * Opens the system overlay-permission screen for this app. When the user comes back (the
     * activity resumes after having been paused), the permission is checked again and reported.
     * Reports at once if the permission is already granted or the screen cannot be opened.
     * Nothing is reported if the activity is destroyed first.
     */
    @JvmStatic
    fun requestPermission(activity: Activity, onPermissionResult: OnPermissionResult) {
        // Below Android 6 this reports true at once, whereas EasyFloat checks vendor-specific
        // overlay permissions on some older ROMs.
        if (checkPermission(activity) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onPermissionResult.permissionResult(checkPermission(activity))
            return
        }
        val watcher = ReturnWatcher(activity, onPermissionResult)
        activity.application.registerActivityLifecycleCallbacks(watcher)
        val opened = tryStart(
            activity,
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
        ) || tryStart(activity, Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION))
        if (!opened) {
            activity.application.unregisterActivityLifecycleCallbacks(watcher)
            onPermissionResult.permissionResult(checkPermission(activity))
        }
    }

    private fun tryStart(activity: Activity, intent: Intent): Boolean = try {
        activity.startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        false
    } catch (e: SecurityException) {
        false
    }

    /** Waits for [activity] to be paused (settings opened) and resumed (user back), then reports. */
    private class ReturnWatcher(
        private val activity: Activity,
        private val callback: OnPermissionResult
    ) : Application.ActivityLifecycleCallbacks {

        private var left = false

        override fun onActivityPaused(a: Activity) {
            if (a === activity) left = true
        }

        override fun onActivityResumed(a: Activity) {
            if (a !== activity || !left) return
            a.application.unregisterActivityLifecycleCallbacks(this)
            callback.permissionResult(checkPermission(a))
        }

        override fun onActivityDestroyed(a: Activity) {
            if (a === activity) a.application.unregisterActivityLifecycleCallbacks(this)
        }

        override fun onActivityCreated(a: Activity, savedInstanceState: Bundle?) = Unit
        override fun onActivityStarted(a: Activity) = Unit
        override fun onActivityStopped(a: Activity) = Unit
        override fun onActivitySaveInstanceState(a: Activity, outState: Bundle) = Unit
    }
}
