/*
 * A named group of link entries, kept in a mutable list.
 */
package com.gh.gamecenter.entity

data class FunctionalGroupEntity(var name: String = "",
                                 var addons: MutableList<FunctionalLinkEntity> = ArrayList())
