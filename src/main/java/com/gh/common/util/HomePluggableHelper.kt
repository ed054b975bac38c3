/*
 * Keeps per-APK state for games in the home page's plugin block, in its own SharedPreferences
 * file. updatePluggableState writes one entry per APK of a game, and isNoMoreReminders reads those
 * entries back. Both key them by game id and package name.
 */
package com.gh.common.util

import android.content.Context
import com.fenrovio.assistant.HaloApp
import com.gh.gamecenter.entity.GameEntity

/** Which games of the home page's plugin block were shown, and which the user asked not to be reminded of. */
object HomePluggableHelper {

    private const val SP_NAME = "home_pluggable_filter"
    private const val NEVER = "never"

    /**
     * Records a shown game (noMoreReminders false) or the user's "no more reminders" (true); a
     * game the user turned off stays off.
     */
    @JvmStatic
    fun updatePluggableState(entity: GameEntity, noMoreReminders: Boolean) {
        val sp = HaloApp.getInstance().application.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        for (apk in entity.apk) {
            // Game id "10" with package "com.x" gives the key "10:com.x", so each APK of a game is
            // tracked separately.
            val key = entity.id + ":" + apk.packageName
            if (noMoreReminders) {
                sp.edit().putString(key, NEVER).apply()
            } else if (sp.getString(key, null) != NEVER) {
                sp.edit().putString(key, "shown").apply()
            }
        }
    }

    /** Whether the user asked for no more reminders of the game. */
    @JvmStatic
    fun isNoMoreReminders(entity: GameEntity): Boolean {
        val sp = HaloApp.getInstance().application.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        // One APK marked "never" is enough. A game with no APKs is never reported as muted, since
        // any on an empty list is false.
        return entity.apk.any { sp.getString(entity.id + ":" + it.packageName, null) == NEVER }
    }
}
