package com.gh.gamecenter.eventbus;

/**
 * Asks the screen named type to show its page at index.
 */
public class EBSkip {
    private final String type;
    private final int index;

    public EBSkip(String type, int index) {
        this.type = type;
        this.index = index;
    }

    public String getType() {
        return type;
    }

    public int getIndex() {
        return index;
    }
}
