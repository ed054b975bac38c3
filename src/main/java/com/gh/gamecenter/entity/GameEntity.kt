package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable
import com.gh.common.util.GsonUtils
import com.google.gson.annotations.SerializedName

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
    var serverLabel: ColorEntity? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(GsonUtils.toJson(this))
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GameEntity> {
            override fun createFromParcel(source: Parcel): GameEntity =
                GsonUtils.gson.fromJson(source.readString(), GameEntity::class.java)

            override fun newArray(size: Int): Array<GameEntity?> = arrayOfNulls(size)
        }
    }


    data class AssignRemark(
        @SerializedName("first_line")
        var firstLine: String? = null,
        @SerializedName("second_line")
        var secondLine: String? = null,
        @SerializedName("marked_red")
        var markedRed: Boolean = false,
        var recommend: Boolean = false
    )

    data class PluginLink(
        @SerializedName("link_text")
        var linkText: String? = null
    )

    data class OverseasAddressDialog(
        @SerializedName("enable")
        var isEnable: Boolean = false,
        var link: String = "",
        var status: String = ""
    )
}
