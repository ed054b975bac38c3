/*
 * A ViewPager subclass adding only the constructor that XML inflation uses, so it pages exactly
 * like ViewPager.
 */
package com.gh.common.view.autoscrollviewpager;

import android.content.Context;
import android.util.AttributeSet;
import androidx.viewpager.widget.ViewPager;

/**
 * The pager of a banner row.
 */
public class AutoScrollViewPager extends ViewPager {

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
