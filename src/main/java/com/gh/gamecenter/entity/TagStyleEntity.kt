/*
 * A named tag and its color string, both nullable for Gson.
 */
package com.gh.gamecenter.entity

data class TagStyleEntity(
    var name: String? = null,
    var color: String? = null
)
