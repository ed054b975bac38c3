package com.gh.common.dialog

import android.content.Context
import com.gh.common.util.EmptyCallback
import com.gh.gamecenter.entity.GameEntity

/**
 * The real-name check before a download. Real-name verification is a service that is not rebuilt,
 * so no game asks for it here and the download goes on.
 */
object CertificationDialog {

    @JvmStatic
    fun checkCertification(context: Context, game: GameEntity, callback: EmptyCallback) {
        callback.onCallback()
    }
}
