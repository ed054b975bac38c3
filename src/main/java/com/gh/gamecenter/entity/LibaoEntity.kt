/*
 * Gson reads these entities from JSON, and Parcel transport reuses that JSON: writeToParcel writes
 * one string and CREATOR parses it back. createLibaoEntity also builds one from a ConcernEntity
 * and a LibaoStatusEntity.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable
import com.gh.common.util.GsonUtils
import com.google.gson.annotations.SerializedName

/** A gift pack (礼包); in the code box also one code of it the user holds. */
data class LibaoEntity(
    @SerializedName("_id")
    var id: String = "",
    var name: String? = null,
    var icon: String? = null,
    @SerializedName("icon_subscript")
    var iconSubscript: String? = null,
    var platform: String? = null,
    var game: GameEntity? = null,
    var content: String = "",
    var des: String? = null,
    var status: String? = null,
    @SerializedName("before_status")
    var beforeStatus: String? = null,
    var available: Int = 0,
    var total: Int = 0,
    @SerializedName("package")
    var packageName: String? = null,
    @SerializedName("install_required")
    var isInstallRequired: Boolean = false,
    @SerializedName("starttime")
    var startTime: Long = 0,
    @SerializedName("endtime")
    var endTime: Long = 0,
    var code: String? = null,
    var time: Long = 0,
    @SerializedName("active")
    var isActive: Boolean = true,
    var me: MeEntity? = null
) : Parcelable {
    /**
     * Writes the entity, including its nested game and me, as one JSON string, so the reader must
     * read exactly one string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(GsonUtils.toJson(this))
    }

    /**
     * No file descriptors are written, so this is zero.
     */
    override fun describeContents() = 0

    /**
     * createLibaoEntity copies id, title, game icon, content and me from the news item, but takes
     * only status from the status entity. A null id or content becomes an empty string, and the
     * game it creates carries only a name. available, total and beforeStatus keep their zero and
     * null defaults.
     */
    companion object {
        /** The gift pack a followed game's news item announces, in the given state. */
        @JvmStatic
        fun createLibaoEntity(concern: ConcernEntity, status: LibaoStatusEntity): LibaoEntity =
            LibaoEntity(id = concern.id ?: "", name = concern.title, icon = concern.gameIcon,
                game = GameEntity(name = concern.gameName), content = concern.content ?: "",
                status = status.status, me = concern.me)

        /**
         * The static CREATOR field that the Parcelable contract looks up.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<LibaoEntity> {
            // Rebuilds the entity from the single string written by writeToParcel.
            override fun createFromParcel(source: Parcel): LibaoEntity =
                GsonUtils.gson.fromJson(source.readString(), LibaoEntity::class.java)

            // Array factory; every slot starts null.
            override fun newArray(size: Int): Array<LibaoEntity?> = arrayOfNulls(size)
        }
    }
}
