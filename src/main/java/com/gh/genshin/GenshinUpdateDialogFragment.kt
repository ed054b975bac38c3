/*
 * Dialog that prompts the user to update, either optionally or as a forced update, based on
 * fragment arguments. onCreate reads the arguments into fields, and onCreateDialog and
 * onViewCreated then read those fields. In DialogFragment's lifecycle onCreate runs first, so the
 * fields are set in time. The update button deep-links into the helper app when it is installed,
 * or sends the user to a download page.
 */
package com.gh.genshin

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.gh.base.fragment.BaseDialogFragment
import com.gh.common.util.DirectUtils
import com.gh.common.util.PackageUtils
import com.gh.common.util.goneIf
import com.gh.gamecenter.R
import com.lightgame.utils.Utils

class GenshinUpdateDialogFragment: BaseDialogFragment() {

    /**
     * When true, the ignore button is hidden and the dialog cannot be closed by touching outside
     * it or pressing back.
     */
    private var isForceUpdate = false

    private var gameId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        isForceUpdate = arguments?.getBoolean("is_force_update", false) ?: false
        // A missing game id becomes an empty string, which still builds a deep link with an empty
        // id segment.
        gameId = bundle?.getString("genshin_tool_game_id", "") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return LayoutInflater.from(requireContext()).inflate(R.layout.dialog_genshin_normal_check_update, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // goneIf hides the ignore button for a forced update, so the user has no in-dialog way to
        // dismiss it.
        requireView().findViewById<TextView>(R.id.ignoreTv).goneIf(isForceUpdate)

        requireView().findViewById<TextView>(R.id.ignoreTv).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.updateTv).setOnClickListener {
            // The package check decides the path. An installed app opens the game page through the
            // helperapp scheme. Otherwise a toast asks the user to install it, and the download
            // link is opened.
            if (PackageUtils.isInstalled(requireContext(), "com.gh.gamecenter")) {
                DirectUtils.directToLink(requireContext(), "helperapp://game/$gameId")
            } else {
                Utils.toast(requireContext(), "请先安装星辰盒子")
                DirectUtils.directToLink(requireContext(), "https://download.helper.example/app?&channel=CH_601")
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (isForceUpdate) {
            // Inside this branch isForceUpdate is true, so this always passes false.
            dialog.setCanceledOnTouchOutside(!isForceUpdate)
            // A forced update cannot be dismissed with the back key
            dialog.setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Returning true consumes the back key. Every other key returns false and is
                    // handled normally.
                    return@OnKeyListener isForceUpdate
                } else {
                    return@OnKeyListener false
                }
            })
        }
        dialog.window?.setGravity(Gravity.CENTER)
        return dialog
    }

    companion object
}
