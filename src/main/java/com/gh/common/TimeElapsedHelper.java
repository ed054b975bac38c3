/*
 * Adds up the time a fragment spends resumed, by observing its lifecycle from construction on.
 */
package com.gh.common;

import android.os.SystemClock;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * Counts the time a fragment is resumed.
 */
public class TimeElapsedHelper implements LifecycleObserver {
    private long mElapsed;
    /**
     * -1 marks "not resumed"; elapsedRealtime is never negative and keeps counting through deep
     * sleep.
     */
    private long mResumedAt = -1;

    public TimeElapsedHelper(Fragment fragment) {
        fragment.getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume() {
        mResumedAt = SystemClock.elapsedRealtime();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        if (mResumedAt >= 0) {
            mElapsed += SystemClock.elapsedRealtime() - mResumedAt;
            mResumedAt = -1;
        }
    }

    /**
     * @return the resumed time so far, in seconds
     */
    public int getElapsedTime() {
        long elapsed = mElapsed;
        // A running stretch is counted without ending it; for example, 4,500 ms banked plus 2,700
        // ms since resume gives 7,200 ms, truncated to 7 seconds.
        if (mResumedAt >= 0) {
            elapsed += SystemClock.elapsedRealtime() - mResumedAt;
        }
        return (int) (elapsed / 1000);
    }
}
