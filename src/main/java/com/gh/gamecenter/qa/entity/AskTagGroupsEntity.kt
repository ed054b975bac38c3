/*
 * Holds a tag group's id, name and icon as Gson reads them, with _id mapped to id.
 */
package com.gh.gamecenter.qa.entity

import com.google.gson.annotations.SerializedName

data class AskTagGroupsEntity(@SerializedName("_id")
                              var id: String? = null,
                              var name: String? = null,
                              var icon: String? = null)
