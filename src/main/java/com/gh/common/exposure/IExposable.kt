package com.gh.common.exposure

/** A list whose rows carry exposure events. */
interface IExposable {
    fun getEventByPosition(pos: Int): ExposureEvent?
}
