/*
 * Spaces grid cells and fills the spaces with one colour. getItemOffsets leaves gaps only between
 * cells, never at the outer edges, and onDraw paints the band above each cell. Every item is
 * treated as one span wide.
 */
package com.gh.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps between the cells of a grid (horizontal and vertical, in px), painted in a colour.
 */
public class GridSpacingItemColorDecoration extends RecyclerView.ItemDecoration {
    private final int mHorizontalSpacing;
    private final int mVerticalSpacing;
    private final Paint mPaint = new Paint();

    public GridSpacingItemColorDecoration(Context context, int horizontalSpacing, int verticalSpacing, int colorRes) {
        mHorizontalSpacing = horizontalSpacing;
        mVerticalSpacing = verticalSpacing;
        mPaint.setColor(ContextCompat.getColor(context, colorRes));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        outRect.left = position % spanCount == 0 ? 0 : mHorizontalSpacing;
        // With spanCount 3, positions 0-2 get no top gap, and positions 0, 3 and 6 get no left
        // gap.
        outRect.top = position < spanCount ? 0 : mVerticalSpacing;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The band runs from the cell's right edge to mHorizontalSpacing past its left edge,
            // which covers the corner where two gaps meet.
            c.drawRect(child.getLeft() - mHorizontalSpacing, child.getTop() - mVerticalSpacing,
                    child.getRight(), child.getTop(), mPaint);
        }
    }
}
