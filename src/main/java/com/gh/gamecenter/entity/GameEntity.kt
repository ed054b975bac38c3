package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

data class GameEntity(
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
) {
    data class OverseasAddressDialog(
        @SerializedName("enable")
        var isEnable: Boolean = false,
        var link: String = "",
        var status: String = ""
    )
}
