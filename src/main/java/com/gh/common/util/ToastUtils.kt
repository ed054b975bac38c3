/*
 * Shows a toast through the application context, so no activity is needed.
 */
package com.gh.common.util

import com.fenrovio.assistant.HaloApp
import com.lightgame.utils.Utils

object ToastUtils {

    fun showToast(msg: String) {
        Utils.toast(HaloApp.getInstance().application, msg)
    }
}
