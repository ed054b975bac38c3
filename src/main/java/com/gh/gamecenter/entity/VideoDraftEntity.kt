package com.gh.gamecenter.entity

/** A video picked for upload but not yet published, kept on the device. */
data class VideoDraftEntity(
    var id: String = "",
    var poster: String = "",
    var title: String = "",
    var localPath: String = "",
    var time: Long = 0
)
