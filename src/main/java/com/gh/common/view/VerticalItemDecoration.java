/*
 * A RecyclerView decoration that reserves a fixed gap under each row, and optionally above the
 * first row, and can fill the gap under each row with a colour. The gap is converted from dp to px
 * once in the constructor. getItemOffsets reserves the space, and onDraw paints it only when a
 * colour was given.
 */
package com.gh.common.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.DisplayUtils;

/**
 * A gap (in dp, 1 by default) under each row of a vertical list; with isShowFirstTop the first
 * row gets one above it too.
 */
public class VerticalItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;
    private final boolean mShowFirstTop;
    /**
     * Stays null for the colourless constructors, which makes onDraw do nothing.
     */
    private android.graphics.Paint mPaint;

    public VerticalItemDecoration(Context context, float spaceDp, boolean isShowFirstTop) {
        mSpace = DisplayUtils.dip2px(context, spaceDp);
        mShowFirstTop = isShowFirstTop;
    }

    /**
     * The gaps are painted in the given colour.
     */
    public VerticalItemDecoration(Context context, float spaceDp, boolean isShowFirstTop, int colorRes) {
        this(context, spaceDp, isShowFirstTop);
        mPaint = new android.graphics.Paint();
        mPaint.setColor(androidx.core.content.ContextCompat.getColor(context, colorRes));
    }

    @Override
    public void onDraw(@NonNull android.graphics.Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mPaint == null) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Only the strip under each visible child is filled; the extra gap above the first row
            // shows whatever lies behind the list.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mSpace, mPaint);
        }
    }

    public VerticalItemDecoration(Context context, boolean isShowFirstTop) {
        this(context, 1, isShowFirstTop);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Example with a 3 px gap: position 0 with isShowFirstTop gets top 3 and bottom 3, and
        // every other row gets top 0 and bottom 3; a view with no adapter position (-1) never gets
        // the top gap.
        outRect.set(0, position == 0 && mShowFirstTop ? mSpace : 0, 0, mSpace);
    }
}
