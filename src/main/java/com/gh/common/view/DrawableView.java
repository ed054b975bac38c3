package com.gh.common.view;

import android.widget.TextView;

public class DrawableView {

    /** The text with the drawable at its start. */
    public static void setTextDrawable(TextView textView, int drawableRes, String text) {
        textView.setText(text);
        textView.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
    }
}
