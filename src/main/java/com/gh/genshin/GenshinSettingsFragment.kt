/*
 * Settings screen with three entries: two open the about and disclaimer pages in WebActivity, and
 * the third logs out.
 */
package com.gh.genshin

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.gh.common.util.SPUtils
import com.gh.gamecenter.R
import com.gh.gamecenter.WebActivity
import com.gh.gamecenter.eventbus.EBReuse
import com.gh.gamecenter.normal.NormalFragment
import com.gh.genshinmap.GenshinWindowHelper

import org.greenrobot.eventbus.EventBus

class GenshinSettingsFragment : NormalFragment() {

    override fun getLayoutId(): Int {
        return R.layout.genshin_fragment_settings
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.aboutTv).setOnClickListener {
            requireContext().startActivity(WebActivity.getIntent(context, getString(R.string.about_dlc7285), true))
        }

        requireView().findViewById<TextView>(R.id.disclaimerTv).setOnClickListener {
            requireContext().startActivity(WebActivity.getIntent(context, getString(R.string.disclaimer), true))
        }

        requireView().findViewById<TextView>(R.id.logoutTv).setOnClickListener {
            // Logout blanks the stored user info, posts a logout event on the default EventBus for
            // subscribers elsewhere, stops the floating-window service, and then finishes the
            // hosting activity.
            SPUtils.setString("user_info", "")
            EventBus.getDefault().post(EBReuse("logout_tag"))
            GenshinWindowHelper.stopWindowService(requireContext())
            requireActivity().finish()
        }
    }
}
