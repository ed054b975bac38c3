/*
 * Immutable event-bus message whose single flag is fixed when posted and read through
 * isNetworkConnected.
 */
package com.gh.gamecenter.eventbus;

/**
 * The network came up (connected) or went down.
 */
public class EBNetworkState {
    private final boolean networkConnected;

    public EBNetworkState(boolean networkConnected) {
        this.networkConnected = networkConnected;
    }

    public boolean isNetworkConnected() {
        return networkConnected;
    }
}
