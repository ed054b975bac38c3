package com.gh.gamecenter.entity

/** An APK file found on the device; installStatus 1: its package is installed. */
data class InstallGameEntity(
    var gamePath: String = "",
    var gameName: String = "",
    var packageName: String = "",
    var gameVersion: String = "",
    var gameSize: Long = 0,
    var installStatus: Int = 0
)
