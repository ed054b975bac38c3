/*
 * Builds a follow-up event's trail without nesting trails inside trails.
 */
package com.gh.common.exposure

object ExposureTraceUtils {

    /** The trail of an event followed by the event itself. */
    fun appendTrace(event: ExposureEvent): List<ExposureEvent> {
        // copy(eTrace = null) keeps every entry flat. For example, event B with trail [A] gives
        // [A, B].
        return (event.eTrace ?: emptyList()) + event.copy(eTrace = null)
    }
}
