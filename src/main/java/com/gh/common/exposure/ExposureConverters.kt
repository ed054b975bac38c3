/*
 * Turns the exposure event's object fields into text for storage: payload, source list, trace and
 * meta become Gson JSON, the event type its enum name, and null stays null.
 */
package com.gh.common.exposure

import com.gh.common.exposure.meta.Meta
import com.gh.common.util.GsonUtils

/** Stores the event's object columns as their JSON. */
class ExposureConverters {

    fun convert(payload: ExposurePayload?): String? = payload?.let { GsonUtils.toJson(it) }

    fun convert(source: List<ExposureSource>?): String? = source?.let { GsonUtils.toJson(it) }

    fun convertTrace(eTrace: List<ExposureEvent>?): String? = eTrace?.let { GsonUtils.toJson(it) }

    fun convert(event: ExposureType?): String? = event?.name

    fun convert(meta: Meta?): String? = meta?.let { GsonUtils.toJson(it) }
}
