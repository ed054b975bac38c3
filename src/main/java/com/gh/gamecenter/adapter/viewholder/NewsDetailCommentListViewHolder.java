/*
 * Holds a title and list, which is a plain LinearLayout rather than a RecyclerView;
 * ButterKnife.bind fills both fields from the row view at construction.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * The comment preview of an article: a title and the comments.
 */
public class NewsDetailCommentListViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public LinearLayout list;

    public NewsDetailCommentListViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
