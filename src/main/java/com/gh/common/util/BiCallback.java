/*
 * Two-branch callback with separate types for the first and second outcome.
 */
package com.gh.common.util;

/**
 * A result of one of two kinds: onFirst on success, onSecond otherwise.
 */
public interface BiCallback<F, S> {
    void onFirst(F first);

    void onSecond(S second);
}
