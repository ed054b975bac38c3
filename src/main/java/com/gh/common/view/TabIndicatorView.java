package com.gh.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The mark under the selected tab.
 */
public class TabIndicatorView extends View {

    public TabIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
