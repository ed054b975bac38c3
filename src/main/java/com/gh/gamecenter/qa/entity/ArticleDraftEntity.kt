/*
 * Holds a saved article draft's title, the id of the article it belongs to, and its community, all
 * read by Gson.
 */
package com.gh.gamecenter.qa.entity

import com.gh.gamecenter.entity.CommunityEntity
import com.google.gson.annotations.SerializedName

data class ArticleDraftEntity(
    var title: String? = null,
    @SerializedName("article_id")
    var articleId: String? = null,
    var community: CommunityEntity? = null
)
