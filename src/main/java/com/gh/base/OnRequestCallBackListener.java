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
}
