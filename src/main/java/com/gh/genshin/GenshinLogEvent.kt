/*
 * Describes one analytics event: its name, a payload holding a location, metadata from MetaUtil,
 * and a timestamp in whole seconds.
 */
package com.gh.genshin

import com.gh.common.exposure.meta.Meta
import com.gh.common.exposure.meta.MetaUtil

data class GenshinLogEvent(
    var event: String,
    var payload: Payload = Payload(),
    var meta: Meta = MetaUtil.defaultMeta(),
    var timestamp: Long = System.currentTimeMillis() / 1000
) {
    data class Payload(
        var location: String = "",
    )
}
