/*
 * Callback for a page handler's answer, always run on the main thread.
 */
package com.gh.common.view.dsbridge;

/**
 * Receives the value a page handler returns to {@link DWebView#callHandler}.
 */
public interface OnReturnValue<T> {
    void onValue(T retValue);
}
