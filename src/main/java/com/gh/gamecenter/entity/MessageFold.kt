/*
 * A user paired with a time, defaulting to an empty user and zero.
 */
package com.gh.gamecenter.entity

data class MessageFold(var user: UserEntity = UserEntity(), var time: Long = 0)
