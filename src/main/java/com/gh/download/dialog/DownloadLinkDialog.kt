/*
 * Turns a plugin link into a confirm dialog that navigates only when the confirm button is
 * pressed.
 */
package com.gh.download.dialog

import android.content.Context
import com.gh.common.util.DialogUtils
import com.gh.common.util.DirectUtils
import com.gh.gamecenter.entity.GameEntity

/** A link row of the version choice that asks before it leaves. */
object DownloadLinkDialog {

    @JvmStatic
    fun create(context: Context, link: GameEntity.PluginLink) {
        // A link without linkEntity shows nothing.
        val entity = link.linkEntity ?: return
        // The message falls back from text to link to empty; cancel has no action.
        DialogUtils.showTwoButtonDialog(context, link.linkText ?: "提示", entity.text ?: entity.link ?: "",
                "取消", "前往", { DirectUtils.directToLinkPage(context, entity, "下载弹窗", "下载弹窗") }, null)
    }
}
