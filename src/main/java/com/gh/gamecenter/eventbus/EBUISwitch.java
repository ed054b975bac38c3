package com.gh.gamecenter.eventbus;

/**
 * A tab host switched to the page at position.
 */
public class EBUISwitch {
    private final String from;
    private final int position;

    public EBUISwitch(String from, int position) {
        this.from = from;
        this.position = position;
    }

    public String getFrom() {
        return from;
    }

    public int getPosition() {
        return position;
    }
}
