/*
 * Holds an article's detail as Gson reads it, and implements Serializable so that a whole instance
 * can go into an Intent or a Bundle.
 */
package com.gh.gamecenter.qa.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ArticleDetailEntity(
    @SerializedName("_id")
    var id: String? = null,
    var title: String? = null,
    var content: String? = null,
    var tags: ArrayList<String> = arrayListOf(),
    @SerializedName("community_id")
    var communityId: String? = null,
    @SerializedName("community_name")
    var communityName: String? = null,
    var user: Author? = null,
    var time: Long = 0,
    var vote: Int = 0,
    @SerializedName("comment_count")
    var commentCount: Int = 0
) : Serializable {
    /**
     * Author must be Serializable as well, because user is a non-transient field; otherwise
     * serializing the article throws NotSerializableException.
     */
    data class Author(@SerializedName("_id") var id: String? = null, var name: String? = null) : Serializable
}
