/*
 * Hosts the Genshin settings screen and sets its title in onCreate. getFallbackIntent uses a
 * three-argument createIntent to pair this activity with GenshinSettingsFragment. The companion
 * createIntent names only the activity class.
 */
package com.gh.genshin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gh.gamecenter.NormalActivity

class GenshinSettingsActivity : NormalActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavigationTitle("设置")
    }

    override fun getFallbackIntent(): Intent {
        return createIntent(this, GenshinSettingsActivity::class.java, GenshinSettingsFragment::class.java)
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, GenshinSettingsActivity::class.java)
        }
    }
}
