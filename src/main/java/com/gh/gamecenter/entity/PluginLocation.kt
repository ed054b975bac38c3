/*
 * isShowPlugin compares these constant names with a plugin string, so renaming a constant breaks
 * the match.
 */
package com.gh.gamecenter.entity

/** The places a plugin version of a game can be offered. */
enum class PluginLocation {
    only_game, only_index
}
