/*
 * A no-argument callback shared by Java and Kotlin callers, for dialog buttons and similar
 * actions.
 */
package com.gh.common.util;

public interface EmptyCallback {
    void onCallback();
}
