/*
 * Immutable event-bus message: the game id, the new follow state and the single flag are fixed at
 * construction and only read through getters, so subscribers all see the same values.
 */
package com.gh.gamecenter.eventbus;

/**
 * The user followed (concern true) or unfollowed a game; single when one game changed.
 */
public class EBConcernChanged {
    private final String gameId;
    private final boolean concern;
    private final boolean single;

    public EBConcernChanged(String gameId, boolean concern, boolean single) {
        this.gameId = gameId;
        this.concern = concern;
        this.single = single;
    }

    public String getGameId() {
        return gameId;
    }

    public boolean isConcern() {
        return concern;
    }

    public boolean isSingle() {
        return single;
    }
}
