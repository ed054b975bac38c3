/*
 * Keeps the user in this dialog until two permissions are granted: the floating-window permission
 * that PermissionUtils checks, and app notifications. Each onResume re-reads both. A missing
 * permission gets an active button that starts its grant flow, and a granted one gets a disabled
 * button. When both are on, the dialog shows a success toast and closes itself.
 */
package com.gh.genshin

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.gh.base.fragment.BaseDialogFragment
import com.gh.common.util.NotificationHelper
import com.gh.common.util.PermissionHelper
import com.gh.common.util.getColorCompat
import com.gh.gamecenter.R
import com.lzf.easyfloat.interfaces.OnPermissionResult
import com.lzf.easyfloat.permission.PermissionUtils

class GenshinPermissionDialogFragment : BaseDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return LayoutInflater.from(requireContext()).inflate(R.layout.fragment_genshin_permission_dialog, null, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(false)
            // Returning true for back consumes that key. Together with the outside-touch setting
            // above, the user cannot leave without granting.
            setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
            window?.setGravity(Gravity.CENTER)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume because grants happen on other screens, and the result only shows
        // when the user comes back here.
        updatePermissionState()
    }

    private fun updatePermissionState() {
        val havePermission = PermissionUtils.checkPermission(requireContext())
        val isNotificationEnabled = NotificationHelper.isNotificationEnabled()

        if (havePermission) {
            showEnabledState(requireView().findViewById<TextView>(R.id.systemAlertBtn))
        } else {
            showEnableAction(requireView().findViewById<TextView>(R.id.systemAlertBtn))
            // The listener is attached only while the permission is missing. Once it is granted,
            // the button is disabled, so a stale listener cannot fire.
            requireView().findViewById<TextView>(R.id.systemAlertBtn).setOnClickListener {
                PermissionUtils.requestPermission(requireActivity(), object : OnPermissionResult {
                    override fun permissionResult(isOpen: Boolean) {
                        // The callback can arrive after the fragment is detached, when requireView
                        // would throw, so the refresh is skipped in that case.
                        if (isAdded) {
                            updatePermissionState()
                        }
                    }
                })
            }
        }

        if (isNotificationEnabled) {
            showEnabledState(requireView().findViewById<TextView>(R.id.notificationBtn))
        } else {
            showEnableAction(requireView().findViewById<TextView>(R.id.notificationBtn))
            requireView().findViewById<TextView>(R.id.notificationBtn).setOnClickListener {
                // API 26 and up open the per-app notification settings page directly. Older
                // versions fall back to PermissionHelper.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val intent = Intent()
                    //这种方案适用于 API 26, 即8.0（含8.0）以上可以用
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    // The settings page opened is the one for the package named in this extra.
                    intent.putExtra("android.provider.extra.APP_PACKAGE", "com.gh.genshinmap")
                    startActivity(intent)
                } else {
                    PermissionHelper.openNotificationSettings(requireActivity())
                }
            }
        }

        // Checked after both buttons are updated. Dismissal allows state loss because this can run
        // from onResume or from the permission callback.
        if (isNotificationEnabled && havePermission) {
            toast("获取相关权限成功，您可以使用工具了")
            dismissAllowingStateLoss()
        }
    }

    /**
     * Active look: enabled, primary text color and the action background.
     */
    private fun showEnableAction(textView: TextView) {
        textView.apply {
            isEnabled = true
            text = "去开启"
            setTextColor(getColorCompat(R.color.textPrimary))
            background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_auth_action)
        }
    }

    /**
     * Granted look: disabled so clicks stop, with secondary text color and the disabled
     * background.
     */
    private fun showEnabledState(textView: TextView) {
        textView.apply {
            isEnabled = false
            text = "已开启"
            setTextColor(getColorCompat(R.color.textSecondary))
            background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_auth_action_disabled)
        }
    }
}
