package com.gh.gamecenter.entity

data class MessageUnreadEntity(var fans: Int = 0, var total: Int = 0)
