package com.gh.gamecenter.entity

/** The vote count the server holds after a vote or unvote. */
data class VoteEntity(var vote: Int = 0)
