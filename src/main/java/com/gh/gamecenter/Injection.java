/*
 * Stores the application in a static field; init reports whether the value it stored is non-null.
 */
package com.gh.gamecenter;

import android.app.Application;

/**
 * Holds the application for code that has no context of its own.
 */
public class Injection {
    private static Application sApplication;

    public static boolean init(Application application) {
        sApplication = application;
        return sApplication != null;
    }
}
