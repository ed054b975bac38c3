/*
 * A RecyclerView that adds no behaviour of its own; it has only the constructor that layout
 * inflation calls.
 */
package com.gh.common.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One row of a gallery of game icons.
 */
public class AutoScrollRecyclerView extends RecyclerView {

    public AutoScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
