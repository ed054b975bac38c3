/*
 * A plain TextView with only the constructor that layout inflation calls; it adds no behaviour of
 * its own.
 */
package com.gh.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The quoted text of a reply.
 */
public class EllipsizeTextView extends TextView {

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
