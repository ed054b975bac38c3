package com.gh.gamecenter.eventbus;

/**
 * Asks the screen named type to switch to the page currentItem.
 */
public class EBSkip {
    private final String type;
    private final int currentItem;

    public EBSkip(String type, int currentItem) {
        this.type = type;
        this.currentItem = currentItem;
    }

    public String getType() {
        return type;
    }

    public int getCurrentItem() {
        return currentItem;
    }
}
