package com.gh.gamecenter.video.detail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.gh.gamecenter.R

/**
 * One page of the video detail list: the player surface (playback is the device's) with the
 * video's game button, which VideoAdapter finds by its id.
 */
class DetailPlayerView constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    init {
        View.inflate(context, R.layout.detail_player_view, this)
    }
}
