package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable
import com.gh.common.util.GsonUtils

/** A gift code the user took. */
data class UserDataLibaoEntity(
    var code: String? = null,
    var type: String? = null,
    var time: Long = 0
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(GsonUtils.toJson(this))
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserDataLibaoEntity> {
            override fun createFromParcel(source: Parcel): UserDataLibaoEntity =
                GsonUtils.gson.fromJson(source.readString(), UserDataLibaoEntity::class.java)

            override fun newArray(size: Int): Array<UserDataLibaoEntity?> = arrayOfNulls(size)
        }
    }
}
