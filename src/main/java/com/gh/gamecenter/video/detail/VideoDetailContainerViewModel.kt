package com.gh.gamecenter.video.detail

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** The video detail pager's model; for now only where the pager is opened from. */
class VideoDetailContainerViewModel(application: Application) : AndroidViewModel(application) {

    enum class Location(val value: String) {
        SINGLE_VIDEO("single_video"),
        USER_UPLOADED_VIDEO("user_uploaded_video")
    }
}
