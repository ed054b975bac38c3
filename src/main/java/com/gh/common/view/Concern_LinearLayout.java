package com.gh.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The header of the followed-games list.
 */
public class Concern_LinearLayout extends LinearLayout {

    public Concern_LinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
