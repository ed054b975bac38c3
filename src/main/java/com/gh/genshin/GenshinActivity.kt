/*
 * Hosts a GenshinFragment in the activity's container and asks it to check the clipboard for a
 * login each time window focus changes. The fragment is registered under its class's simple name,
 * which the focus handler uses to find it again.
 */
package com.gh.genshin

import android.os.Bundle
import com.gh.base.BaseActivity
import com.gh.base.fragment.BaseFragment
import com.gh.common.util.DisplayUtils
import com.gh.gamecenter.R

class GenshinActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DisplayUtils.adjustWindow(this)

        // On recreation the fragment manager restores the old fragment, so a new one is added only
        // on first creation.
        if (savedInstanceState == null) {
            addFragment(GenshinFragment())
        }
    }

    private fun addFragment(fragment: BaseFragment<*>) {
        supportFragmentManager.beginTransaction().replace(R.id.genshin_container,
                fragment,
                GenshinFragment::class.java.simpleName).commit()
    }

    /*检测到用户焦点变化*/
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The cast requires a GenshinFragment to be registered under this tag whenever focus
        // changes.
        val fragment = supportFragmentManager.findFragmentByTag(GenshinFragment::class.java.simpleName) as GenshinFragment
        fragment.checkClipboardLogin()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_genshin
    }
}
