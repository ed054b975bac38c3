package com.gh.gamecenter.eventbus;

/**
 * The user followed or unfollowed a game.
 */
public class EBConcernChanged {
}
