/*
 * Device and app fields carried by each event; every field is a nullable string that defaults to
 * empty.
 */
package com.gh.common.exposure.meta

data class Meta(
    val gid: String? = "",
    val mac: String? = "",
    val imei: String? = "",
    val model: String? = "",
    val manufacturer: String? = "",
    val osVersion: String? = "",
    val appVersion: String? = "",
    val channel: String? = "",
    val network: String? = "",
    val userId: String? = ""
)
