/*
 * Holds the three images thumb1 to thumb3 along with the title, read and type views; the
 * constructor makes the holder the row's click handler, and BaseRecyclerViewHolder keeps the
 * listener.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.base.BaseRecyclerViewHolder;
import com.gh.base.OnListClickListener;

/**
 * An article row with three 4:3 thumbnails; a tap on the row goes to the list's listener.
 */
public class NewsImage2ViewHolder extends BaseRecyclerViewHolder<Object> {
    public SimpleDraweeView thumb1;
    public SimpleDraweeView thumb2;
    public SimpleDraweeView thumb3;
    public TextView title;
    public TextView read;
    public TextView type;

    public NewsImage2ViewHolder(View itemView, OnListClickListener listener) {
        super(itemView, listener);
        itemView.setOnClickListener(this);
    }
}
