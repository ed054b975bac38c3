/*
 * A text view that starts limited to three lines: the constructor applies CLOSED_LINES, and any
 * later setMaxLines call overrides it.
 */
package com.gh.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that shows its first lines closed and all of it expanded.
 */
public class ExpandAndCloseTextView extends AppCompatTextView {
    private static final int CLOSED_LINES = 3;

    public ExpandAndCloseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(CLOSED_LINES);
    }
}
