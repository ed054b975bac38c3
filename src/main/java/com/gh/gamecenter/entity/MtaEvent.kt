package com.gh.gamecenter.entity

/** An analytics event: its name, key and value. */
data class MtaEvent(var name: String?, var key: String?, var value: String?)
