/*
 * Draws coloured lines between grid cells. getItemOffsets reserves the space and onDraw paints it,
 * so both have to use the same mSize.
 */
package com.gh.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lines of the given width and colour between the cells of a grid of spanCount columns.
 */
public class GridDivider extends RecyclerView.ItemDecoration {

    private final int mSize;
    private final int mSpanCount;
    private final Paint mPaint = new Paint();

    public GridDivider(Context context, int size, int spanCount, int color) {
        mSize = size;
        mSpanCount = spanCount;
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Every cell gets a bottom gap, and the right gap is dropped in the last column. With
        // spanCount 3, positions 2, 5 and 8 end their rows.
        outRect.set(0, 0, (position + 1) % mSpanCount == 0 ? 0 : mSize, mSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The right strip reaches mSize below the cell, so the corner where two lines cross is
            // filled too.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + mSize, child.getBottom() + mSize, mPaint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mSize, mPaint);
        }
    }
}
