/*
 * Narrows a raw community list down to the entries a picker can show.
 */
package com.gh.common.util

import com.gh.gamecenter.qa.entity.CommunitySelectEntity

object CommunityHelper {

    /** The communities one can pick: those with a name, each once. */
    @JvmStatic
    fun getSelectList(list: List<CommunitySelectEntity>): List<CommunitySelectEntity> {
        // The filter runs before distinctBy, so [{id 1, no name}, {id 1, "A"}] yields {id 1, "A"}.
        // distinctBy keeps the first entry of each id, in list order.
        return list.filter { !it.name.isNullOrEmpty() }.distinctBy { it.id }
    }
}
