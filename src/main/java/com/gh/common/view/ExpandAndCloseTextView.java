package com.gh.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The description of a question.
 */
public class ExpandAndCloseTextView extends TextView {

    public ExpandAndCloseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
