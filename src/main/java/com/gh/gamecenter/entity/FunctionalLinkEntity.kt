package com.gh.gamecenter.entity

/** One entry of the personal page: a local one carries an icon resource, a server one an icon url. */
data class FunctionalLinkEntity(var icon: Int = 0,
                                var id: String = "",
                                var name: String = "",
                                var type: String = "",
                                var remind: Boolean = false,
                                @com.google.gson.annotations.SerializedName("icon_url")
                                var iconUrl: String? = null)
