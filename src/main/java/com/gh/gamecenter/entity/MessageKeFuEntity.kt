/*
 * A message from the service side, with text, images, links and read state. Links come in two
 * shapes: newLinks as LinkEntity and links as MessageLinkEntity.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

data class MessageKeFuEntity(
    @SerializedName("_id")
    var id: String = "",
    var message: String = "",
    var suggestion: String? = null,
    var images: ArrayList<String>? = null,
    @SerializedName("show_user_id")
    var showUserId: Boolean? = null,
    @SerializedName("new_links")
    var newLinks: List<LinkEntity>? = null,
    var links: List<MessageLinkEntity>? = null,
    var time: Long = 0,
    @SerializedName("read")
    var isRead: Boolean = false,
    @SerializedName("service")
    var serviceEntity: ServiceEntity? = null
) {
    /**
     * The sending account: its id, name, icon and auth.
     */
    data class ServiceEntity(
        @SerializedName("_id")
        var id: String = "",
        var name: String? = null,
        var icon: String? = null,
        var auth: Auth? = null
    )
}
