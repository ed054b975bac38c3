/*
 * A process-wide singleton. Install checks go through PackageUtils, and update checks read a
 * cached list that setUpdateList replaces all at once. Both list methods lock the same list, so a
 * check never sees a half-replaced list.
 */
package com.gh.gamecenter.manager

import com.fenrovio.assistant.HaloApp
import com.gh.common.util.PackageUtils
import com.gh.gamecenter.entity.GameUpdateEntity

/**
 * The packages on the device, as far as downloads care: which are installed and which have an
 * update on the server (the list the update screen loaded last).
 */
object PackagesManager {
    private val mUpdateList = ArrayList<GameUpdateEntity>()

    @JvmStatic
    fun isInstalled(packageName: String?): Boolean {
        // A null or empty name returns false without asking the system.
        if (packageName.isNullOrEmpty()) return false
        return PackageUtils.isInstalled(HaloApp.getInstance().application, packageName)
    }

    @JvmStatic
    fun isCanUpdate(gameId: String?, packageName: String?): Boolean {
        synchronized(mUpdateList) {
            // One entry must match both the game id and the package name.
            return mUpdateList.any { it.id == gameId && it.packageName == packageName }
        }
    }

    @JvmStatic
    fun setUpdateList(updates: List<GameUpdateEntity>) {
        synchronized(mUpdateList) {
            mUpdateList.clear()
            mUpdateList.addAll(updates)
        }
    }
}
