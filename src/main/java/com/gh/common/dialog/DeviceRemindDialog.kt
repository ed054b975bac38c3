/*
 * Callers from Java reach showDeviceRemindDialog as a static method; it returns at once and shows
 * nothing for any game.
 */
package com.gh.common.dialog

import android.content.Context
import com.gh.gamecenter.entity.GameEntity

/**
 * The reminder about the device's fit for a game, shown once a download starts. The server sends
 * no device requirements for games, so there is nothing to remind of.
 */
class DeviceRemindDialog {
    companion object {
        @JvmStatic
        fun showDeviceRemindDialog(context: Context, game: GameEntity) {
        }
    }
}
