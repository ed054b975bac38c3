/*
 * A user's display name and icon, both nullable; VideoEntity holds one.
 */
package com.gh.gamecenter.entity

data class User(var name: String? = null, var icon: String? = null)
