/*
 * Receives the keyboard height in pixels together with the Configuration orientation constant at
 * that moment.
 */
package com.gh.common.util;

public interface KeyboardHeightObserver {
    void onKeyboardHeightChanged(int height, int orientation);
}
