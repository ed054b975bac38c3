/*
 * Holds one stored version of a question: its title, desc and images, plus the next_version_id
 * key.
 */
package com.gh.gamecenter.qa.entity

import com.google.gson.annotations.SerializedName

data class QuestionHistoryDetailEntity(
    var title: String? = null,
    var desc: String? = null,
    var images: List<String>? = null,
    @SerializedName("next_version_id")
    var nextVersionId: String? = null
)
