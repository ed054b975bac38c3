/*
 * Unread counts per message kind plus a total, all defaulting to zero.
 */
package com.gh.gamecenter.entity

data class MessageUnreadEntity @JvmOverloads constructor(
    var fans: Int = 0,
    var invited: Int = 0,
    var vote: Int = 0,
    var service: Int = 0,
    var reply: Int = 0,
    var total: Int = 0
)
