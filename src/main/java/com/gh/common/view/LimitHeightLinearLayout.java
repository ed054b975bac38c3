/*
 * A LinearLayout capped at a pixel height set at runtime; setLimitHeight stores the cap and asks
 * for a new layout.
 */
package com.gh.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout no taller than its limit (0: no limit).
 */
public class LimitHeightLinearLayout extends LinearLayout {
    private int mLimitHeight;

    public LimitHeightLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLimitHeight(int limitHeight) {
        mLimitHeight = limitHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mLimitHeight > 0) {
            // The parent's height spec is replaced, not combined, so the cap applies whether the
            // parent offers more room or less.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mLimitHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
