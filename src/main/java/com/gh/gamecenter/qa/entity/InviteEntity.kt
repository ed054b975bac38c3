package com.gh.gamecenter.qa.entity

import com.gh.gamecenter.entity.Auth
import com.gh.gamecenter.entity.Badge
import com.gh.gamecenter.entity.MeEntity
import com.google.gson.annotations.SerializedName

/** A user who may be invited to answer a question. */
data class InviteEntity(@SerializedName("_id")
                        var id: String? = null,
                        var name: String? = null,
                        var icon: String? = null,
                        var description: String? = null,
                        var auth: Auth? = null,
                        var me: MeEntity? = null,
                        var count: Count? = null,
                        var badge: Badge? = null)
