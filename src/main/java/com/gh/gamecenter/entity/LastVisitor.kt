/*
 * Holds only the last visitor's icon string, which may be null.
 */
package com.gh.gamecenter.entity

data class LastVisitor(var icon: String? = null)
