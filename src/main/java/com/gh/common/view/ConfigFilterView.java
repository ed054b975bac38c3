/*
 * A LinearLayout with only the constructor that layout inflation calls; it adds no behaviour of
 * its own.
 */
package com.gh.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The filter bar above a category's game list.
 */
public class ConfigFilterView extends LinearLayout {

    public ConfigFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
