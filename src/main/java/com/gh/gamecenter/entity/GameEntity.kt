/*
 * Describes a game as the server sends it: packages, icons, tags, download and reservation state,
 * test and server info. Gson fills it from JSON, with SerializedName mapping the snake_case keys.
 * Fields marked Transient (entryMap, exposureEvent) are skipped by Gson by default, so they live
 * only in memory. Parcelling goes through JSON too: writeToParcel writes the whole object as one
 * string and CREATOR parses it back. Anything the JSON step skips therefore does not survive a
 * trip through a Parcel.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable
import com.gh.common.util.GsonUtils
import androidx.collection.ArrayMap
import com.google.gson.annotations.SerializedName
import com.lightgame.download.DownloadEntity

/**
 * JvmOverloads lets Java callers pass any leading run of these arguments; the rest take their
 * defaults.
 */
data class GameEntity @JvmOverloads constructor(
    @SerializedName("_id")
    var id: String = "",
    var name: String? = null,
    var apk: ArrayList<ApkEntity> = arrayListOf(),
    @SerializedName("show_version_number")
    var isShowVersionNumber: Boolean = false,
    @SerializedName("version_number")
    var versionNumberString: String? = null,
    @SerializedName("overseas_address_dialog")
    var overseasAddressDialog: OverseasAddressDialog? = null,
    var icon: String? = null,
    @SerializedName("icon_subscript")
    var iconSubscript: String? = null,
    @SerializedName("raw_icon_in_advanced")
    var rawIconInAdvanced: String? = null,
    var brief: String? = null,
    var image: String? = null,
    var type: String? = null,
    var star: Float = 0f,
    @SerializedName("comment_count")
    var commentCount: Int = 0,
    var tag: ArrayList<String> = arrayListOf(),
    @SerializedName("assign_remark")
    var assignRemark: AssignRemark? = null,
    @SerializedName("related")
    var isRelated: Boolean = false,
    @SerializedName("server_label")
    var serverLabel: ColorEntity? = null,
    @SerializedName("reservable")
    var isReservable: Boolean = false,
    @SerializedName("reserve_status")
    var reserveStatus: String? = null,
    @SerializedName("download_off_status")
    var downloadOffStatus: String? = null,
    @SerializedName("download_off_text")
    var downloadOffText: String? = null,
    @SerializedName("h5_link")
    var h5Link: LinkEntity? = null,
    @SerializedName("plugin_desc")
    var pluginDesc: String = "",
    @SerializedName("pluggable_collection")
    var pluggableCollection: GameCollectionEntity? = null,
    var collection: ArrayList<GameCollectionEntity> = arrayListOf(),
    @SerializedName("apk_link")
    var apkLink: ArrayList<ApkLink>? = null,
    @SerializedName("download_add_word")
    var downloadAddWord: String? = null,
    @SerializedName("raw_icon")
    var rawIcon: String? = null,
    @SerializedName("tag_style")
    var tagStyle: ArrayList<String> = arrayListOf(),
    var download: Int = 0,
    @SerializedName("index_plugin")
    var indexPlugin: String? = null,
    @SerializedName("game_version")
    var gameVersion: String? = null,
    @Transient
    var entryMap: ArrayMap<String, DownloadEntity>? = null,
    @SerializedName("download_off_dialog")
    var downloadOffDialog: Dialog? = null,
    @SerializedName("download_hint")
    var downloadHint: String? = null,
    @SerializedName("download_warning")
    var downloadWarning: String? = null,
    @SerializedName("certification")
    var isCertification: Boolean = false,
    @SerializedName("pluggable")
    var isPluggable: Boolean = false,
    @SerializedName("kaifu_time_hint")
    var kaifuTimeHint: Long? = null,
    @SerializedName("fixed_top")
    var fixedTop: Boolean = false,
    @SerializedName("server_entity")
    var serverEntity: ServerCalendarEntity? = null,
    @SerializedName("test")
    var test: TestEntity? = null,
    @SerializedName("ignore_comment")
    var ignoreComment: Boolean = false,
    var active: Boolean = true
) : Parcelable {

    // Kept out of the JSON, so a game read back from a Parcel has this as null.
    @Transient
    var exposureEvent: com.gh.common.exposure.ExposureEvent? = null

    // Never null: a missing version_number reads as an empty string.
    val versionNumber: String
        get() = versionNumberString ?: ""
    // Flattens the whole game into a single JSON string and ignores flags. createFromParcel must
    // read exactly this one string back.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(GsonUtils.toJson(this))
    }

    // No file descriptors are written, so the content flags are zero.
    override fun describeContents() = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup finds by
         * that name.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<GameEntity> {
            // Reads the single string that writeToParcel wrote and lets Gson rebuild the game.
            // Transient fields come back as null.
            override fun createFromParcel(source: Parcel): GameEntity =
                GsonUtils.gson.fromJson(source.readString(), GameEntity::class.java)

            // The array factory that the Parcelable contract requires; every slot starts null.
            override fun newArray(size: Int): Array<GameEntity?> = arrayOfNulls(size)
        }
    }


    // Two lines of assigned remark text, with flags for red marking and for recommendation.
    data class AssignRemark(
        @SerializedName("first_line")
        var firstLine: String? = null,
        @SerializedName("second_line")
        var secondLine: String? = null,
        @SerializedName("marked_red")
        var markedRed: Boolean = false,
        var recommend: Boolean = false
    )

    /** The dialog shown when the download is closed with status "dialog". */
    data class Dialog(
        var title: String? = null,
        var content: String? = null,
        @SerializedName("confirm_text")
        var confirmText: String? = null
    )

    /** A test launch: its type (开测, 公测 …) and start time in seconds. */
    data class TestEntity(
        var type: String? = null,
        var start: Long = 0,
        var text: String? = null
    )

    // A plugin link: its text, type, target id, and an optional full LinkEntity.
    data class PluginLink(
        @SerializedName("link_text")
        var linkText: String? = null,
        @SerializedName("link_type")
        var linkType: String? = null,
        @SerializedName("link_id")
        var linkId: String? = null,
        @SerializedName("link_entity")
        var linkEntity: LinkEntity? = null
    )

    // Settings for the overseas address dialog: whether it is enabled, its link and a status
    // string.
    data class OverseasAddressDialog(
        @SerializedName("enable")
        var isEnable: Boolean = false,
        var link: String = "",
        var status: String = ""
    )
}
