/*
 * Immutable event-bus message carrying only a type string for subscribers to match on.
 */
package com.gh.gamecenter.eventbus;

public class EBReuse {
    private final String type;

    public EBReuse(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
