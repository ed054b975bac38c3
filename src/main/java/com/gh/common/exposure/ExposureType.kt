/*
 * The kinds of event: a game seen, a game clicked, or a download started; stored by name.
 */
package com.gh.common.exposure

enum class ExposureType {
    EXPOSURE, CLICK, DOWNLOAD
}
