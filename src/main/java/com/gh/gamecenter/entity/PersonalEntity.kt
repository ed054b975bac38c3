/*
 * A user's personal page: name, introduction, background, last visitor and counts. In Count,
 * follower and fans default to zero, while todayVisit and vote stay null when absent.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

data class PersonalEntity(
    var name: String? = null,
    var introduce: String? = null,
    @SerializedName("regulation_test")
    var regulationTest: RegulationTest? = null,
    var background: BackgroundImageEntity? = null,
    @SerializedName("last_visitor")
    var lastVisitor: LastVisitor? = null,
    var count: Count? = null
) {
    data class Count(
        var follower: Int = 0,
        var fans: Int = 0,
        @SerializedName("today_visit")
        var todayVisit: Int? = null,
        var vote: Int? = null
    )
}
