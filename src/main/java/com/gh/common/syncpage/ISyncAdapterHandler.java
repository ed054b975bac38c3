/*
 * Returns a kotlin Pair for the row at a position, with the id as first and the entity as second.
 */
package com.gh.common.syncpage;

import kotlin.Pair;

/**
 * A list adapter whose rows a detail page may update: the id and the entity at a position.
 */
public interface ISyncAdapterHandler {
    Pair<String, Object> getSyncData(int position);
}
