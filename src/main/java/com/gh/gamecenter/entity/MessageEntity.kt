/*
 * Describes a message-center item: its type, time, read flag and sender, plus one optional payload
 * per kind (article, comment, question, answer, activity, reply, game, video, dialogue, fold).
 * Gson fills whichever payloads the JSON carries and leaves the rest null. Only Article is
 * Parcelable, and it is parcelled field by field.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MessageEntity(
    @SerializedName("user_entity")
    var userEntity: UserEntity? = null,
    @SerializedName("_id")
    var id: String = "",
    var type: String = "",
    var time: Long = 0,
    var read: Boolean = false,
    var fold: Fold? = null,
    var dialogue: Dialogue? = null,
    var article: Article? = null,
    var comment: Comment? = null,
    var question: Question? = null,
    var answer: Answer? = null,
    var activity: Activity? = null,
    var reply: Reply? = null,
    var game: Game? = null,
    var video: Video? = null
) {
    /**
     * A number paired with a resource id, both defaulting to empty values.
     */
    data class Fold(
        var number: Int = 0,
        @SerializedName("resource_id")
        var resourceId: String = ""
    )

    /**
     * Pairs a From with a To; both are non-null by default.
     */
    data class Dialogue(var from: From = From(), var to: To = To())

    data class From(var content: String = "", var id: String = "")

    data class To(@SerializedName("top_id") var topId: String = "")

    data class Article(
        @SerializedName("_id")
        var id: String = "",
        var title: String = "",
        var images: List<String> = ArrayList(),
        var thumb: String = "",
        @SerializedName("community_id")
        var communityId: String = ""
    ) : Parcelable {
        /**
         * Writes five values in field order. CREATOR reads them back in that same order, so both
         * must change together.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(title)
            // writeStringList pairs with createStringArrayList in CREATOR.
            dest.writeStringList(images)
            dest.writeString(thumb)
            dest.writeString(communityId)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Article> {
                // Arguments follow the write order: id, title, images, thumb, communityId. Each
                // null read falls back to an empty string or list, so the fields stay non-null
                // after unparcelling.
                override fun createFromParcel(source: Parcel) = Article(source.readString() ?: "", source.readString() ?: "",
                        source.createStringArrayList() ?: ArrayList(), source.readString() ?: "", source.readString() ?: "")

                // Array factory; every slot starts null.
                override fun newArray(size: Int) = arrayOfNulls<Article>(size)
            }
        }
    }

    /**
     * A comment's id, content and top_id.
     */
    data class Comment(
        @SerializedName("_id")
        var id: String = "",
        var content: String = "",
        @SerializedName("top_id")
        var topId: String = ""
    )

    data class Question(
        @SerializedName("_id")
        var id: String = "",
        var title: String = "",
        var images: List<String> = ArrayList()
    )

    data class Answer(
        @SerializedName("_id")
        var id: String = "",
        var content: String = "",
        var images: List<String> = ArrayList()
    )

    data class Activity(
        var title: String = "",
        @SerializedName("image_url")
        var imageUrl: String = "",
        var url: String = "",
        @SerializedName("url_comment")
        var urlComment: String = ""
    )

    data class Reply(
        var content: String = "",
        @SerializedName("comment_id")
        var commentId: String = ""
    )

    /**
     * The game's defaultIcon is read from the JSON key icon.
     */
    data class Game(
        @SerializedName("_id")
        var id: String = "",
        var name: String = "",
        @SerializedName("icon")
        var defaultIcon: String = ""
    )

    data class Video(
        @SerializedName("_id")
        var id: String = "",
        var title: String = "",
        var poster: String = ""
    )
}
