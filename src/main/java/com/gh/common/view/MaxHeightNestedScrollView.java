/*
 * A NestedScrollView that passes every scroll change on to one optional listener after the base
 * class has handled it.
 */
package com.gh.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView that reports its scroll changes to a listener.
 */
public class MaxHeightNestedScrollView extends NestedScrollView {
    private ScrollChangedListener mScrollChangedListener;

    public MaxHeightNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollChangedListener(ScrollChangedListener listener) {
        mScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, the callback is skipped; setting a new listener replaces the old
        // one.
        if (mScrollChangedListener != null) {
            mScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public interface ScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
