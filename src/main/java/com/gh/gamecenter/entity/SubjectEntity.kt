/*
 * Gson fills it: a game list plus a filter name and a style, read from the snake_case keys.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

data class SubjectEntity(
    var data: List<GameEntity>? = null,
    @SerializedName("filter_name")
    var filterName: String? = null,
    @SerializedName("type_style")
    var typeStyle: String? = null
)
