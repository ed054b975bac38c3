package com.gh.gamecenter.entity

/** A label with its colour (e.g. "#FF1CB5A5"). */
data class ColorEntity(var value: String? = null, var color: String? = null)
