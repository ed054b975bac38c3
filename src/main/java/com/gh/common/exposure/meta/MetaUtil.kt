/*
 * Caches one Meta built from the app's user id, device id, build fields, version name, channel and
 * network type. defaultMeta builds it on first use and then returns the cached copy. Only
 * refreshMeta rebuilds it, so changing values such as the network type stay as they were at the
 * last refresh.
 */
package com.gh.common.exposure.meta

import android.os.Build
import com.fenrovio.assistant.HaloApp
import com.gh.common.util.DeviceUtils
import com.gh.common.util.PackageUtils

/**
 * The device and app facts sent with each analytics event.
 */
object MetaUtil {
    private var meta: Meta? = null

    fun refreshMeta() {
        val app = HaloApp.getInstance()
        meta = Meta(
            gid = app.ghUserId,
            imei = getIMEI(),
            model = Build.MODEL,
            manufacturer = Build.MANUFACTURER,
            osVersion = Build.VERSION.RELEASE,
            appVersion = PackageUtils.getVersionName(),
            channel = app.channel,
            network = DeviceUtils.getNetworkType(app.application)
        )
    }

    @JvmStatic
    fun defaultMeta(): Meta {
        if (meta == null) {
            refreshMeta()
        }
        return meta!!
    }

    /** The device id stands in for the IMEI, which apps may no longer read. */
    @JvmStatic
    fun getIMEI(): String = HaloApp.getInstance().ghDeviceId ?: ""
}
