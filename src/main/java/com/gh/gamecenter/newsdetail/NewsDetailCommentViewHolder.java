package com.gh.gamecenter.newsdetail;

import android.view.View;
import android.widget.TextView;

import com.gh.base.BaseRecyclerViewHolder;
import com.gh.base.OnListClickListener;

/**
 * A one-line row that passes taps on it to the list.
 */
public class NewsDetailCommentViewHolder extends BaseRecyclerViewHolder<Object> {
    public TextView commentTv;

    public NewsDetailCommentViewHolder(View itemView, OnListClickListener listener) {
        super(itemView, listener);
        itemView.setOnClickListener(this);
    }
}
