/*
 * Lays out one small text label per tag in a horizontal row, and rebuilds the row from scratch on
 * each setTags call.
 */
package com.gh.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.common.util.DisplayUtils;

import java.util.List;

/**
 * A row of a game's tags, one small label each.
 */
public class GameTagContainerView extends LinearLayout {

    public GameTagContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTags(List<String> tags) {
        // The old labels are removed first, so a null list leaves the row empty.
        removeAllViews();
        if (tags == null) {
            return;
        }
        int gap = DisplayUtils.dip2px(getContext(), 4);
        for (String tag : tags) {
            TextView tagView = new TextView(getContext());
            tagView.setText(tag);
            // 10 is in sp, the unit setTextSize(float) uses; the 4dp gap pads only the left and
            // right.
            tagView.setTextSize(10);
            tagView.setPadding(gap, 0, gap, 0);
            addView(tagView);
        }
    }
}
