/*
 * A user row in a follower or fan list: name, id, icon, border, auth and badge, with me for the
 * signed-in user's relation.
 */
package com.gh.gamecenter.entity

data class FollowersOrFansEntity(var name: String? = null,
                                 var id: String = "",
                                 var icon: String? = null,
                                 var border: String? = null,
                                 var auth: Auth = Auth(),
                                 val me: MeEntity? = null,
                                 val badge: Badge? = null)
