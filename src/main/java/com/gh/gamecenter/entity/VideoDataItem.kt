/*
 * Models video statistics: VideoDataEntity bundles an overview of totals with the fans and plays
 * series, and VideoDataItem carries only one of those three, the others left null.
 */
package com.gh.gamecenter.entity

/** One row of the video statistics: the overview, the fans chart or the daily plays chart. */
data class VideoDataItem(
    var videoDataOverView: VideoDataOverViewEntity? = null,
    var videoFans: List<VideoDataPointEntity>? = null,
    var videoPlays: List<VideoDataPointEntity>? = null
)

data class VideoDataOverViewEntity(
    var play: Int = 0,
    var vote: Int = 0,
    var comment: Int = 0,
    var fans: Int = 0,
    var videos: Int = 0
)

/**
 * One chart point: a date string and its count.
 */
data class VideoDataPointEntity(var date: String = "", var count: Int = 0)

data class VideoDataEntity(
    var overview: VideoDataOverViewEntity = VideoDataOverViewEntity(),
    var fans: List<VideoDataPointEntity> = emptyList(),
    var plays: List<VideoDataPointEntity> = emptyList()
)
