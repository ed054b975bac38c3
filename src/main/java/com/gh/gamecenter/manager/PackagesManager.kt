package com.gh.gamecenter.manager

import com.fenrovio.assistant.HaloApp
import com.gh.common.util.PackageUtils

/** The packages installed on the device, and the updates known for them. */
object PackagesManager {

    private val updates = HashMap<String, String>()

    @JvmStatic
    fun isInstalled(packageName: String?): Boolean =
        !packageName.isNullOrEmpty() && PackageUtils.isInstalled(HaloApp.getInstance().application, packageName)

    /** True when an update of [packageName] is known for the game [gameId]. */
    fun isCanUpdate(gameId: String?, packageName: String?): Boolean =
        packageName != null && updates[packageName] == gameId

    fun addUpdate(gameId: String, packageName: String) {
        updates[packageName] = gameId
    }
}
