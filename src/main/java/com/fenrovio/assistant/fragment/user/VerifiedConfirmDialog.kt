/*
 * Builds on a shared confirm layout and sets its title, content and both button labels in code.
 * Each button logs its own label under the given event and key, then dismisses the dialog. Only
 * the confirm button runs the listener, and it does so after dismissing.
 */
package com.fenrovio.assistant.fragment.user

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import com.gh.common.util.MtaHelper
import com.gh.gamecenter.R

/**
 * Asks the user to confirm the real-name details before they are submitted; the answer is logged
 * under the event and key given.
 */
class VerifiedConfirmDialog(context: Context, private val event: String, private val key: String) : Dialog(context) {

    /**
     * Optional; when it is not set, confirming only logs and closes.
     */
    private var confirmListener: (() -> Unit)? = null

    fun setConfirmListener(listener: () -> Unit) {
        confirmListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because Android requires window features to be
        // requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = View.inflate(context, R.layout.dialog_confirm_common, null)
        setContentView(view)
        view.findViewById<TextView>(R.id.tv_title).text = "提交实名认证"
        view.findViewById<TextView>(R.id.tv_content).text = "实名信息提交后不可修改，请确认填写无误"
        view.findViewById<TextView>(R.id.tv_confirm).apply {
            text = "确认提交"
            setOnClickListener {
                MtaHelper.onEvent(event, key, "确认提交")
                dismiss()
                // Runs after dismiss, so the listener may open another dialog without this one
                // still showing.
                confirmListener?.invoke()
            }
        }
        view.findViewById<TextView>(R.id.tv_cancel).apply {
            text = "返回修改"
            setOnClickListener {
                MtaHelper.onEvent(event, key, "返回修改")
                dismiss()
            }
        }
    }
}
