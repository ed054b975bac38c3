/*
 * Every method has an empty default, so implementers override only the outcomes they handle. The
 * two loadDone forms are separate, and calling one does not call the other.
 */
package com.gh.base;

/**
 * How a list's loader reports back to its screen.
 */
public interface OnRequestCallBackListener<T> {

    default void loadDone() {
    }

    default void loadDone(T data) {
    }

    default void loadEmpty() {
    }

    default void loadError() {
    }

    default void loadNeedLogin(Object msg) {
    }

    default void requestById(Object id) {
    }

    /**
     * A page (e.g. an article's body) has finished loading; gameId is the game it belongs to.
     */
    default void onPageLoaded(String gameId) {
    }
}
