package com.gh.gamecenter.entity

/** Where a game's plugin version may be offered. */
enum class PluginLocation {
    only_game, only_index
}
