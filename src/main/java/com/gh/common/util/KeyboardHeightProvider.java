/*
 * Watches global layout of an activity's decor view and turns the gap below the visible frame into
 * a keyboard height. start registers the listener; close removes it and drops the observer. The
 * observer may be set before or after start. Only changes in height are passed on.
 */
package com.gh.common.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Measures the soft keyboard: the part of the window's height that the visible frame leaves
 * uncovered; each change goes to the observer.
 */
public class KeyboardHeightProvider implements ViewTreeObserver.OnGlobalLayoutListener {
    private final Activity mActivity;
    private KeyboardHeightObserver mObserver;
    /**
     * -1 is never a measured height, so the first layout after start is always reported, even when
     * it is 0.
     */
    private int mLastHeight = -1;
    private View mRoot;

    public KeyboardHeightProvider(Activity activity) {
        mActivity = activity;
    }

    /**
     * Layout callbacks arrive only after this registration, and they use the decor view taken
     * here.
     */
    public void start() {
        mRoot = mActivity.getWindow().getDecorView();
        mRoot.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setKeyboardHeightObserver(KeyboardHeightObserver observer) {
        mObserver = observer;
    }

    public void close() {
        if (mRoot != null) {
            mRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        // mLastHeight is not reset, so after a later start only a height different from the last
        // one is reported. Call setKeyboardHeightObserver again first.
        mObserver = null;
    }

    @Override
    public void onGlobalLayout() {
        Rect frame = new Rect();
        mRoot.getWindowVisibleDisplayFrame(frame);
        // With a root height of 2400 and a visible frame bottom of 1500, the height is 900; a
        // frame bottom beyond the root height is clamped to 0.
        int height = Math.max(0, mRoot.getRootView().getHeight() - frame.bottom);
        if (height != mLastHeight) {
            mLastHeight = height;
            if (mObserver != null) {
                mObserver.onKeyboardHeightChanged(height, mActivity.getResources().getConfiguration().orientation);
            }
        }
    }
}
