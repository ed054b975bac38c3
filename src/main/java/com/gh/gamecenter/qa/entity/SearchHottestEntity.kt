package com.gh.gamecenter.qa.entity

import com.google.gson.annotations.SerializedName

/**
 * A row of the Q&A search: a question, an answer (titled by its question) or a post.
 */
data class SearchHottestEntity(
    @SerializedName("_id")
    var id: String? = null,
    var type: String? = null,
    var title: String? = null,
    var brief: String? = null,
    var images: List<String> = listOf(),
    var videos: List<CommunityVideoEntity> = listOf(),
    var vote: Int = 0,
    @SerializedName("answer_count")
    var answerCount: Int = 0,
    @SerializedName("question_id")
    var questionId: String? = null
)
