/*
 * A View adding nothing but the constructor that XML inflation uses.
 */
package com.gh.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The space the status bar takes at the top of a screen.
 */
public class StatusBarView extends View {

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
