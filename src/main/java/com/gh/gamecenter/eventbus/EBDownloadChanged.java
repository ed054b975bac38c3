/*
 * Immutable event-bus message whose three values are set once in the constructor and only read
 * through getters, so a posted event cannot change while subscribers handle it.
 */
package com.gh.gamecenter.eventbus;

/**
 * The download manager's lists changed: type "download" or "update", the count badge's visibility
 * and the number of items left.
 */
public class EBDownloadChanged {
    private final String type;
    private final int visibility;
    private final int size;

    public EBDownloadChanged(String type, int visibility, int size) {
        this.type = type;
        this.visibility = visibility;
        this.size = size;
    }

    public String getType() {
        return type;
    }

    public int getVisibility() {
        return visibility;
    }

    public int getSize() {
        return size;
    }
}
