/*
 * Holds the thumb, title, read and type views of a single-image row; the constructor makes the
 * holder the row's click handler, and BaseRecyclerViewHolder keeps the listener.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.base.BaseRecyclerViewHolder;
import com.gh.base.OnListClickListener;

/**
 * An article row with one thumbnail; a tap on the row goes to the list's listener.
 */
public class NewsImage1ViewHolder extends BaseRecyclerViewHolder<Object> {
    public SimpleDraweeView thumb;
    public TextView title;
    public TextView read;
    public TextView type;

    public NewsImage1ViewHolder(View itemView, OnListClickListener listener) {
        super(itemView, listener);
        itemView.setOnClickListener(this);
    }
}
