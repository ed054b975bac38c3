/*
 * Gson reads the detail payload straight into these fields, and SerializedName maps the snake_case
 * keys. Every list defaults to empty, while the optional sections (des, fuli, plugin) stay null
 * when they are absent.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

/** What a game's detail page shows below its head: notices, introduction, welfare, calendar, gifts. */
data class GameDetailEntity(
    var notice: ArrayList<String> = arrayListOf(),
    var des: String? = null,
    var gallery: ArrayList<String> = arrayListOf(),
    var tags: ArrayList<String> = arrayListOf(),
    @SerializedName("tag_types")
    var tagTypes: ArrayList<TagType> = arrayListOf(),
    var fuli: FuLi? = null,
    @SerializedName("server_calendar")
    var serverCalendar: ArrayList<ServerCalendarEntity> = arrayListOf(),
    var libao: ArrayList<LibaoEntity> = arrayListOf(),
    var plugin: Plugin? = null
) {
    /**
     * Groups tag names under one type label.
     */
    data class TagType(var type: String? = null, var tags: ArrayList<String> = arrayListOf())

    /**
     * Description, contact values and notices of the fuli section; any of them may be absent.
     */
    data class FuLi(var des: String? = null, var qq: String? = null, var qqun: String? = null, var notice: ArrayList<String> = arrayListOf())

    /**
     * A plugin section: its title, description and the link it leads to.
     */
    data class Plugin(var title: String? = null, var des: String? = null, var link: LinkEntity? = null)
}
