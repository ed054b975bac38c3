/*
 * Immutable event-bus message pairing a type string with a search key, both fixed at construction.
 */
package com.gh.gamecenter.eventbus;

public class EBSearch {
    private final String type;
    private final String key;

    public EBSearch(String type, String key) {
        this.type = type;
        this.key = key;
    }

    public String getType() {
        return type;
    }

    public String getKey() {
        return key;
    }
}
