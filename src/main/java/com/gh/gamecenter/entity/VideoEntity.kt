/*
 * Everything but audit, game and user defaults to a non-null value; time wraps the upload
 * timestamp, zero by default, in VideoTimeEntity.
 */
package com.gh.gamecenter.entity

/** A video as the server gives it: its upload, review status and the game it shows. */
data class VideoEntity(
    var id: String = "",
    var title: String = "",
    var poster: String = "",
    var url: String = "",
    var status: String = "",
    var audit: Boolean? = false,
    var time: VideoTimeEntity = VideoTimeEntity(),
    var game: GameEntity? = null,
    var user: User? = null
)

data class VideoTimeEntity(var upload: Long = 0)
