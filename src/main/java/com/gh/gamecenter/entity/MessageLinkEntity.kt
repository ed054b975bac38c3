/*
 * A message link: its type plus whichever target fields it carries, such as id, qq, key, url or
 * community.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

data class MessageLinkEntity(
    var type: String? = null,
    @SerializedName("_id")
    var id: String? = null,
    var qq: String? = null,
    var key: String? = null,
    var url: String? = null,
    var document: String? = null,
    var community: CommunityEntity? = null
)
