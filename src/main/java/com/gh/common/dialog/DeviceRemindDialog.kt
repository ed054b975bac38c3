package com.gh.common.dialog

import android.content.Context
import com.gh.gamecenter.entity.GameEntity
import com.lightgame.utils.Utils

/** Tells the user, once a download starts, where its progress is kept. */
class DeviceRemindDialog {
    companion object {
        fun showDeviceRemindDialog(context: Context, game: GameEntity) {
            Utils.toast(context, "《${game.name}》已加入下载队列")
        }
    }
}
