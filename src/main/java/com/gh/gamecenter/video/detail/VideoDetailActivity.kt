/*
 * Hosts HomeVideoFragment in the container of a shared layout, giving it the launching intent's
 * extras plus a random id that is new for each activity instance. A fragment already restored
 * under its class-name tag is reused instead of creating another, and back presses are delegated
 * to it.
 */
package com.gh.gamecenter.video.detail

import android.os.Bundle
import com.gh.base.BaseActivity
import com.gh.common.util.DisplayUtils
import com.gh.common.util.withArguments
import com.gh.gamecenter.R
import java.util.UUID

class VideoDetailActivity : BaseActivity() {
    private var sessionUuid = UUID.randomUUID()

    /**
     * Returns false, leaving default back handling, when no fragment or container fragment is
     * present.
     */
    override fun handleBackPressed(): Boolean = homeFragment?.getContainerFragment()?.onBackPressed() ?: false

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DisplayUtils.transparentStatusBar(this)

        val bundle = intent.extras
        // The id is added only when the intent has extras; with none, the fragment gets null
        // arguments.
        bundle?.putString("uuid", sessionUuid.toString())
        val fragment = (supportFragmentManager.findFragmentByTag(HomeVideoFragment::class.java.simpleName) as? HomeVideoFragment)
                ?: HomeVideoFragment().withArguments(bundle) as HomeVideoFragment
        homeFragment = fragment

        // Replacing by the same tag keeps one fragment in the container across recreation, and the
        // state-loss commit lets it run even after state was saved.
        supportFragmentManager.beginTransaction().replace(R.id.container, homeFragment!!, HomeVideoFragment::class.java.simpleName).commitAllowingStateLoss()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private var homeFragment: HomeVideoFragment? = null
}
