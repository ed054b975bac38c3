/*
 * Immutable event-bus message whose only field, the collection type, lets subscribers react just
 * to the kind of item that changed.
 */
package com.gh.gamecenter.eventbus;

import com.gh.common.util.CollectionUtils;

/**
 * Something of the given type was collected or un-collected.
 */
public class EBCollectionChanged {
    private final CollectionUtils.CollectionType collectionType;

    public EBCollectionChanged(CollectionUtils.CollectionType collectionType) {
        this.collectionType = collectionType;
    }

    public CollectionUtils.CollectionType getCollectionType() {
        return collectionType;
    }
}
