package com.gh.gamecenter.video.detail

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Plain View subclass; VideoAdapter only checks items by this type to locate their download
 * button.
 */
class DetailPlayerView constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs)
