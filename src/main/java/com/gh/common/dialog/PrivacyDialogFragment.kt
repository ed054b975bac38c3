/*
 * Shows the privacy statement and reports the user's choice through a callback held in memory.
 * show reuses a dialog the fragment manager restored under the class's simple name, or else
 * creates a new one. Touches outside are ignored and back is swallowed, so only the agree or
 * disagree buttons close it.
 */
package com.gh.common.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.gh.base.fragment.BaseDialogFragment
import com.gh.gamecenter.R
import com.gh.gamecenter.WebActivity

/**
 * The privacy statement on a first launch: the answer (agree or not) goes to the callback, and
 * the dialog closes only through its buttons.
 */
class PrivacyDialogFragment : BaseDialogFragment() {

    /**
     * Not saved with the fragment, so a restored dialog has none until show supplies it again.
     */
    private var callback: ((Boolean) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_privacy, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.privacy_policy_tv).setOnClickListener {
            startActivity(WebActivity.getPrivacyPolicyIntent(requireContext()))
        }
        view.findViewById<TextView>(R.id.user_agreement_tv).setOnClickListener {
            startActivity(WebActivity.getUserAgreementIntent(requireContext()))
        }
        view.findViewById<TextView>(R.id.agree_tv).setOnClickListener {
            // Dismisses first, then reports; with a null callback the button only closes the
            // dialog.
            dismissAllowingStateLoss()
            callback?.invoke(true)
        }
        view.findViewById<TextView>(R.id.disagree_tv).setOnClickListener {
            dismissAllowingStateLoss()
            callback?.invoke(false)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(false)
            // Returning true for back consumes the key, so back neither cancels nor dismisses;
            // other keys pass on.
            setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        }
    }

    companion object {
        @JvmStatic
        fun show(activity: AppCompatActivity, callback: (Boolean) -> Unit) {
            val restored = activity.supportFragmentManager
                .findFragmentByTag(PrivacyDialogFragment::class.java.simpleName) as? PrivacyDialogFragment
            // A restored dialog that has lost its callback gets the new one instead of a second
            // copy being shown. A found dialog that still has a callback falls through, and
            // another dialog is shown.
            if (restored != null && restored.callback == null) {
                restored.callback = callback
                return
            }
            PrivacyDialogFragment().apply {
                this.callback = callback
                show(activity.supportFragmentManager, PrivacyDialogFragment::class.java.simpleName)
            }
        }
    }
}
