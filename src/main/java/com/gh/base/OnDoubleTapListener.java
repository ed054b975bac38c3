/*
 * Feeds every touch event to a GestureDetector and passes only its double-tap on to the abstract
 * onDoubleTap. Events are never consumed here.
 */
package com.gh.base;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports a double tap on the view it is set on; single taps still reach the view's click.
 */
public abstract class OnDoubleTapListener implements View.OnTouchListener {
    private final GestureDetector mDetector;

    public OnDoubleTapListener(Context context) {
        mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                OnDoubleTapListener.this.onDoubleTap();
                return true;
            }
        });
    }

    public abstract void onDoubleTap();

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mDetector.onTouchEvent(event);
        // Returning false lets the view's own handlers see the same events, so the taps of a
        // double tap can also fire clicks.
        return false;
    }
}
