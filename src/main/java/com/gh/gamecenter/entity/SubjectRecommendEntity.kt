/*
 * Gson-filled entry with title, link, name, selected and unselected icons, a default flag and an
 * animation code; MainWrapperViewModel hides the game tab when link is empty.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

data class SubjectRecommendEntity(
    var title: String? = null,
    var link: String? = null,
    var name: String? = null,
    @SerializedName("icon_select")
    var iconSelect: String? = null,
    @SerializedName("icon_unselect")
    var iconUnselect: String? = null,
    var default: Boolean = false,
    @SerializedName("animation_code")
    var animationCode: String? = null
)
