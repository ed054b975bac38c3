/*
 * Lets ExposureListener ask a list for the event of the row at a position; null means the row has
 * none.
 */
package com.gh.common.exposure

/** A list whose rows carry exposure events. */
interface IExposable {
    fun getEventByPosition(position: Int): ExposureEvent?

    fun getEventListByPosition(position: Int): List<ExposureEvent>?
}
