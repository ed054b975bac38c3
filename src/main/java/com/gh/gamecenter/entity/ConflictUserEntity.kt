package com.gh.gamecenter.entity

/** The account a phone number is already bound to. */
data class ConflictUserEntity(var id: String? = null,
                              var name: String? = null,
                              var icon: String? = null) : java.io.Serializable
