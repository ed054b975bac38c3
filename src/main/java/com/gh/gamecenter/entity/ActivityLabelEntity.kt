/*
 * Holds two nullable strings, name and desc, both null by default, compared by value.
 */
package com.gh.gamecenter.entity

data class ActivityLabelEntity(var name: String? = null, var desc: String? = null)
