/*
 * Holds a nullable id and url, both null by default, compared by value.
 */
package com.gh.gamecenter.entity

data class BackgroundImageEntity(var id: String? = null, var url: String? = null)
