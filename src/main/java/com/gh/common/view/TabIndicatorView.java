/*
 * Draws a bar over one of several equal slots across its width, one slot per tab of a TabLayout,
 * at the page a ViewPager has selected. setupWithTabLayout supplies the tab count, and
 * setupWithViewPager supplies the selected index and redraws on every page change.
 */
package com.gh.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * The mark under the selected tab.
 */
public class TabIndicatorView extends View {

    private final Paint mPaint = new Paint();
    private TabLayout mTabLayout;
    private int mSelected;

    public TabIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xFF1CA4E8);
    }

    public void setupWithTabLayout(TabLayout tabLayout) {
        mTabLayout = tabLayout;
        invalidate();
    }

    public void setupWithViewPager(ViewPager viewPager) {
        // The current page is read at once, so the bar is right before any page change happens.
        mSelected = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mSelected = position;
                invalidate();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn without a TabLayout or tabs, which also keeps the division below from
        // using zero.
        if (mTabLayout == null || mTabLayout.getTabCount() == 0) return;
        // Example: a width of 1080 and 4 tabs give slots of 270, so page 2 fills 540 to 810.
        float width = (float) getWidth() / mTabLayout.getTabCount();
        canvas.drawRect(width * mSelected, 0, width * (mSelected + 1), getHeight(), mPaint);
    }
}
