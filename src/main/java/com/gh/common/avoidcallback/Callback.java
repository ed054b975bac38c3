package com.gh.common.avoidcallback;

/**
 * Told of the result of an activity started for one.
 */
public interface Callback {
}
