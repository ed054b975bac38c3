/*
 * Shows a centered dialog with a download button and a cancel button. onCreateView inflates the
 * layout, onViewCreated wires the two buttons, and onCreateDialog lets a touch outside the dialog
 * dismiss it.
 */
package com.gh.genshin

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gh.base.fragment.BaseDialogFragment
import com.gh.common.util.DirectUtils
import com.gh.gamecenter.R

class GenshinLoginDialogFragment : BaseDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Because the parent passed here is null, the root view's layout params are not resolved
        // against the container.
        return LayoutInflater.from(requireContext()).inflate(R.layout.fragment_genshin_login_dialog, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.downloadBtn).setOnClickListener {
            DirectUtils.directToLink(requireContext(), "https://download.appstore.example/app?&channel=GH_601")
        }

        requireView().findViewById<TextView>(R.id.cancelBtn).setOnClickListener {
            // Allowing state loss means dismissal does not throw if the state has already been
            // saved.
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(true)
            // Returning false consumes no keys, so back still closes the dialog through default
            // handling.
            setOnKeyListener { _, _, _ -> false }
            window?.setGravity(Gravity.CENTER)
        }
    }
}
