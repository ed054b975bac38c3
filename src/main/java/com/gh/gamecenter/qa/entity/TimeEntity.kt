/*
 * Holds a creation time as a Long that defaults to zero.
 */
package com.gh.gamecenter.qa.entity

data class TimeEntity(var create: Long = 0)
