/*
 * A user's id, name, icon, auth, badge, time and border; @JvmOverloads gives Java constructors
 * taking any leading run of these.
 */
package com.gh.gamecenter.entity

data class UserEntity @JvmOverloads constructor(
    var id: String? = null,
    var name: String? = null,
    var icon: String? = null,
    var auth: Auth? = null,
    var badge: Badge? = null,
    var time: Long = 0,
    var border: String? = null
)
