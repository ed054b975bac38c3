package com.gh.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class Gh_ViewPager extends ViewPager {

    public Gh_ViewPager(Context context) {
        super(context);
    }

    public Gh_ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
