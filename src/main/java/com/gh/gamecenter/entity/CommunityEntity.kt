/*
 * Holds a community's id and name; the second constructor maps null arguments to empty strings.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

data class CommunityEntity(var name: String = "") {
    @SerializedName("_id")
    var id: String = ""

    constructor(id: String?, name: String?) : this(name ?: "") {
        this.id = id ?: ""
    }
}
