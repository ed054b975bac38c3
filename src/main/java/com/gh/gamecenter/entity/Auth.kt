/*
 * Holds one nullable icon string, null by default, compared by value.
 */
package com.gh.gamecenter.entity

data class Auth(var icon: String? = null)
