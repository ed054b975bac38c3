/*
 * Shows a game's server-sent dialog text in an AlertDialog. getInstance stores the
 * GameEntity.Dialog as JSON in the arguments, and onCreateDialog parses it back, so the content
 * survives the fragment being recreated.
 */
package com.gh.common.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.gh.common.util.GsonUtils
import com.gh.gamecenter.entity.GameEntity

/** The server's explanation of why a game's download is closed. */
class GameOffServiceDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // When parsing yields null, the title and message are null and the button falls back to
        // its default text.
        val dialog = GsonUtils.gson.fromJson(requireArguments().getString("dialog"), GameEntity.Dialog::class.java)
        return AlertDialog.Builder(requireContext())
                .setTitle(dialog?.title)
                .setMessage(dialog?.content)
                .setPositiveButton(dialog?.confirmText ?: "知道了", null)
                .create()
    }

    companion object {
        @JvmStatic
        fun getInstance(dialog: GameEntity.Dialog?): GameOffServiceDialogFragment =
                GameOffServiceDialogFragment().apply {
                    arguments = Bundle().apply { putString("dialog", GsonUtils.toJson(dialog)) }
                }
    }
}
