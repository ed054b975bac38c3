package com.gh.gamecenter.video.detail

class VideoDetailContainerViewModel {
    enum class Location(val value: String) {
        SINGLE_VIDEO("single_video"),
        USER_UPLOADED_VIDEO("user_uploaded_video")
    }
}
