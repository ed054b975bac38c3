/*
 * Gates a game's download on real-name certification.
 */
package com.gh.common.dialog

import android.content.Context
import com.gh.common.util.DialogUtils
import com.gh.common.util.EmptyCallback
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.manager.UserManager

/** Games that ask for a real-name certification are downloaded by signed-in users whose identity is certified only. */
object CertificationDialog {

    @JvmStatic
    fun checkCertification(context: Context, game: GameEntity, callback: EmptyCallback) {
        // A game that needs certification stops here with a notice dialog when there is no user
        // info or no id card, and the callback never runs. Otherwise the callback runs at once.
        if (game.isCertification && UserManager.getInstance().userInfoEntity?.idCard == null) {
            DialogUtils.showNoticeDialog(context, "实名认证", "根据国家相关规定，下载《${game.name}》需要先登录并完成实名认证", "知道了")
        } else {
            callback.onCallback()
        }
    }
}
