/*
 * Runs actions behind permission checks and opens the app's system settings page.
 */
package com.gh.common.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionHelper {

    /**
     * Runs the action when the storage permission is granted; otherwise asks for it.
     */
    @JvmStatic
    fun checkPermissionBeforeAction(context: Context, callback: EmptyCallback) {
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onCallback()
        } else if (context is Activity) {
            // The callback is not kept, so nothing here runs it once the user answers. A context
            // that isn't an Activity can't show the request, and then nothing happens at all.
            ActivityCompat.requestPermissions(context, arrayOf(permission), 0)
        }
    }

    /**
     * Reserving needs no permission of the device, so the action runs.
     */
    @JvmStatic
    fun checkPermissionBeforeReserve(context: Context, callback: EmptyCallback) {
        callback.onCallback()
    }

    @JvmStatic
    fun openNotificationSettings(activity: Activity) {
        // The app's details page, found by a package: URI, holds its notification switch. An
        // Activity is needed because no NEW_TASK flag is added.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        activity.startActivity(intent)
    }
}
