/*
 * Hosts the video data screen. It makes the status bar transparent and places a VideoDataFragment,
 * built from the launching intent's extras, into the container view.
 */
package com.gh.gamecenter.video.data

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.gh.base.BaseActivity
import com.gh.common.util.DisplayUtils
import com.gh.common.util.withArguments
import com.gh.gamecenter.R

class VideoDataActivity : BaseActivity() {

    override fun getLayoutId(): Int =
        R.layout.activity_video_data

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DisplayUtils.transparentStatusBar(this)

        // A fragment already registered under the class-name tag is reused, so a new one is built
        // from the extras only when none exists.
        val videoDataFragment: Fragment = supportFragmentManager.findFragmentByTag(VideoDataFragment::class.java.simpleName)
                ?: VideoDataFragment().withArguments(intent.extras) as Fragment

        supportFragmentManager.beginTransaction().replace(R.id.container, videoDataFragment,
                VideoDataFragment::class.java.simpleName).commit()
    }
}
