/*
 * Holds a question's summary for lists and for the answer editor.
 */
package com.gh.gamecenter.qa.entity

import com.gh.gamecenter.entity.MeEntity
import com.google.gson.annotations.SerializedName

data class Questions @JvmOverloads constructor(var title: String? = null,
                     @SerializedName("_id")
                     var id: String? = null,
                     @SerializedName("community_name")
                     var communityName: String? = null,
                     @SerializedName("answer_count")
                     var answerCount: Int = 0,
                     var time: Long = 0,
                     var me: MeEntity = MeEntity(),
                     var description: String? = null)
