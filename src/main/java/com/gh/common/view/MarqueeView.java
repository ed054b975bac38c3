/*
 * Rotates through a list of single-line texts, showing one at a time and a new one every 3000 ms,
 * with the marquee_in and marquee_out animations. startWithList stops any rotation in progress and
 * replaces all the lines before starting again.
 */
package com.gh.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.gh.gamecenter.R;

import java.util.List;

/**
 * Shows one line of a list at a time and flips to the next every few seconds.
 */
public class MarqueeView extends ViewFlipper {

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(context, R.anim.marquee_in);
        setOutAnimation(context, R.anim.marquee_out);
    }

    public void startWithList(List<String> lines) {
        stopFlipping();
        removeAllViews();
        for (String line : lines) {
            TextView textView = new TextView(getContext());
            textView.setText(line);
            textView.setSingleLine(true);
            // Long lines end in an ellipsis instead of wrapping.
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(getResources().getColor(R.color.textPrimary, null));
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // A single line stays still; rotation starts only with two or more lines.
        if (lines.size() > 1) {
            startFlipping();
        }
    }
}
