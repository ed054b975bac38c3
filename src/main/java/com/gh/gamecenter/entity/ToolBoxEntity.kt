/*
 * A tool entry from JSON: the _id key becomes id, plus name, des, icon and url.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

data class ToolBoxEntity(
    @SerializedName("_id")
    var id: String? = null,
    var name: String? = null,
    var des: String? = null,
    var icon: String? = null,
    var url: String? = null
)
