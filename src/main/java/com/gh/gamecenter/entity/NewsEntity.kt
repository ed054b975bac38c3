/*
 * deepCopy returns a list whose items are new objects, made by serializing the input to JSON and
 * parsing it back.
 */
package com.gh.gamecenter.entity

import com.gh.common.util.GsonUtils
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

/** An article (news, guide or original) as the lists and the article page read it. */
data class NewsEntity(
    @SerializedName("_id")
    var id: String? = null,
    var title: String? = null,
    var thumb: String? = null,
    var thumbnail: Thumbnail? = null,
    var views: Int = 0,
    var type: String? = null,
    var priority: Int = 0,
    var active: Boolean = true,
    var time: Long = 0
) {
    data class Thumbnail(
        var type: String? = null,
        var url: List<String> = arrayListOf()
    )

    companion object {
        @JvmStatic
        fun deepCopy(list: List<NewsEntity>?): List<NewsEntity> {
            // A null list yields a new empty list, not null.
            if (list == null) return arrayListOf()
            // The TypeToken keeps the element type, so Gson builds NewsEntity objects rather than
            // maps.
            return GsonUtils.gson.fromJson(GsonUtils.toJson(list), object : TypeToken<List<NewsEntity>>() {}.type)
        }
    }
}
