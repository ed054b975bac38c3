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
    var overseasAddressDialog: OverseasAddressDialog? = null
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

    data class OverseasAddressDialog(
        @SerializedName("enable")
        var isEnable: Boolean = false,
        var link: String = "",
        var status: String = ""
    )
}
