// Stand-in for SmartRefreshLayout (not served; the obfuscated library replaced under plain names):
// written from what this app's refresh header and footer call.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/** A header or footer of a RefreshLayout. */
public interface RefreshInternal {
    /**
     * SmartRefreshLayout's version also declares onInitialized, onMoving, onReleased and
     * horizontal-drag methods.
     */
    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight);

    /** @return the time in ms the finished state stays shown */
    int onFinish(RefreshLayout layout, boolean success);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
