/*
 * Event name and key, optional value, cancelValue and keyBackValue, and the logShowEvent flag.
 */
package com.gh.gamecenter.entity

data class TrackableEntity(
    var event: String = "",
    var key: String = "",
    var value: String? = null,
    var cancelValue: String? = null,
    var keyBackValue: String? = null,
    var logShowEvent: Boolean = false
)
