/*
 * Holds a video's poster and duration, both strings that default to empty.
 */
package com.gh.gamecenter.qa.entity

data class CommunityVideoEntity(var poster: String = "", var duration: String = "")
