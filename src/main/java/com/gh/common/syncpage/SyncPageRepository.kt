/*
 * Holds a map of changed data keyed by string; clearSyncData empties it.
 */
package com.gh.common.syncpage

/**
 * Data changed on one page that other pages showing the same item pick up.
 */
object SyncPageRepository {
    private val syncData = HashMap<String, Any>()

    @JvmStatic
    fun clearSyncData() {
        syncData.clear()
    }
}
