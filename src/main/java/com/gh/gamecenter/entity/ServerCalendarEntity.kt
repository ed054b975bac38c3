package com.gh.gamecenter.entity

/** One opening on a game's server calendar: its time in seconds, the server and a note. */
data class ServerCalendarEntity(
    var time: Long = 0,
    var server: String? = null,
    var note: String? = null
)
