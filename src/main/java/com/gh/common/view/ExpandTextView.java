/*
 * A TextView whose setExpandMaxLines passes the count straight to setMaxLines, so any text past
 * that many lines is cut off.
 */
package com.gh.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text of a comment or update notes.
 */
public class ExpandTextView extends TextView {

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The number of lines shown before the text folds. */
    public void setExpandMaxLines(int maxLines) {
        setMaxLines(maxLines);
    }
}
