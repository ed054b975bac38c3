/*
 * Models one exposure, click or download event: its game, source path, optional trail of earlier
 * events, device meta, time in whole seconds and a random UUID id. Parcelling writes the whole
 * event as one Gson JSON string and CREATOR reads it back the same way, so the nested trail and
 * lists need no per-field parcel code. createEvent fills the payload from a game, using empty
 * strings when the game or its fields are null.
 */
package com.gh.common.exposure

import android.os.Parcel
import android.os.Parcelable
import com.gh.common.exposure.meta.Meta
import com.gh.common.exposure.meta.MetaUtil
import com.gh.common.util.GsonUtils
import com.gh.gamecenter.entity.GameEntity
import java.util.UUID

/**
 * One sighting of (or click on) a game: which game, where (source), the sightings that led here
 * (eTrace), and when. Parcelled as its JSON.
 */
data class ExposureEvent(
    var payload: ExposurePayload = ExposurePayload(),
    var source: List<ExposureSource> = emptyList(),
    var eTrace: List<ExposureEvent>? = null,
    var event: ExposureType = ExposureType.EXPOSURE,
    var meta: Meta = MetaUtil.defaultMeta(),
    var time: Long = System.currentTimeMillis() / 1000,
    var id: String = UUID.randomUUID().toString()
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(GsonUtils.toJson(this))
    }

    override fun describeContents() = 0

    companion object {
        @JvmStatic
        fun createEvent(game: GameEntity?, source: List<ExposureSource>, eTrace: List<ExposureEvent>? = null,
                        event: ExposureType = ExposureType.EXPOSURE): ExposureEvent {
            // Meta, time and id keep their defaults, so every call gets the cached meta, the
            // current second and a fresh id.
            return ExposureEvent(ExposurePayload(game?.id ?: "", game?.name ?: ""), source, eTrace, event)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<ExposureEvent> {
            override fun createFromParcel(source: Parcel): ExposureEvent =
                GsonUtils.gson.fromJson(source.readString(), ExposureEvent::class.java)

            override fun newArray(size: Int): Array<ExposureEvent?> = arrayOfNulls(size)
        }
    }
}

data class ExposurePayload(var gameId: String = "", var gameName: String = "")
