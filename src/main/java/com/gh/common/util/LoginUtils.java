/*
 * Sign-out helper: logout sends no request and runs the caller's callback straight away, on the
 * calling thread.
 */
package com.gh.common.util;

import android.content.Context;

public class LoginUtils {

    /**
     * Signing out needs nothing from the server: the stored login is dropped by the caller.
     */
    public static void logout(Context context, EmptyCallback callback) {
        callback.onCallback();
    }
}
