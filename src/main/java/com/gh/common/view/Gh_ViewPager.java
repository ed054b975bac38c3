/*
 * A ViewPager whose touch interception survives an IllegalArgumentException thrown by the base
 * class.
 */
package com.gh.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that ignores a touch its children's zooming makes it fail on.
 */
public class Gh_ViewPager extends ViewPager {

    public Gh_ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Not intercepting leaves the gesture to the child views.
            return false;
        }
    }
}
