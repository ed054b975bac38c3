/*
 * App-wide callbacks that mirror activity creation and destruction into AppManager. They also
 * track foreground state by counting started minus stopped activities. The counter and flag are
 * HaloApp fields written directly from here. Resume, pause and save-state are ignored.
 */
package com.gh.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.fenrovio.assistant.HaloApp;
import com.lightgame.utils.AppManager;

/**
 * Keeps AppManager's list of activities and HaloApp's count of started ones (the app is in the
 * foreground while it is above zero).
 */
public class GHActivityLifecycleCallbacksImpl implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        AppManager.getInstance().addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        HaloApp app = HaloApp.getInstance();
        // Every start sets the flag to true, whatever the counter held before.
        app.mCounter++;
        app.mIsForeground = true;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        HaloApp app = HaloApp.getInstance();
        app.mCounter--;
        // The app is foreground only while some activity is still started. For example, going from
        // A to B takes the count from 1 to 2 (B starts) and back to 1 (A stops), so the flag stays
        // true.
        app.mIsForeground = app.mCounter > 0;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AppManager.getInstance().finishActivity(activity);
    }
}
