/*
 * Holds two static entrance methods, one taking a Bundle and one also taking a target Bundle and a
 * Callback; both return immediately.
 */
package com.gh.common.util;

import android.content.Context;
import android.os.Bundle;

import com.gh.common.avoidcallback.Callback;

public class EntranceUtils {

    public static void startEntrance(Context context, Bundle bundle) {
    }

    public static void startEntranceWithCallback(Context context, Bundle bundle, Bundle target, Callback callback) {
    }

}
