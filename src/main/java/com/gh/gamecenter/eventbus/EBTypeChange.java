/*
 * Immutable event-bus message: the picked type and its grid position are fixed at construction and
 * only read through getters.
 */
package com.gh.gamecenter.eventbus;

/**
 * An article type was picked in a game's type grid (position in the grid).
 */
public class EBTypeChange {
    private final String type;
    private final int position;

    public EBTypeChange(String type, int position) {
        this.type = type;
        this.position = position;
    }

    public String getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }
}
