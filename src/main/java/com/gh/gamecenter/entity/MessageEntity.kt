package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

data class MessageEntity(
    @SerializedName("user_entity")
    var userEntity: UserEntity? = null
)
