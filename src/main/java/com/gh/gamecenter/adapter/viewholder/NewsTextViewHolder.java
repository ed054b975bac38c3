/*
 * Holds a text row's line, type and title views; the one-argument constructor sets no click
 * handler, while the listener constructor makes the holder the row's click handler.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.gh.base.BaseRecyclerViewHolder;
import com.gh.base.OnListClickListener;

/**
 * A text-only article row: type label and title; with a listener a tap on the row goes to it.
 */
public class NewsTextViewHolder extends BaseRecyclerViewHolder<Object> {
    public View line;
    public TextView type;
    public TextView title;

    public NewsTextViewHolder(View itemView) {
        super(itemView);
    }

    public NewsTextViewHolder(View itemView, OnListClickListener listener) {
        super(itemView, listener);
        itemView.setOnClickListener(this);
    }
}
