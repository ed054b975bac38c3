package com.gh.gamecenter.newsdetail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * An article page's comment entry.
 */
public class NewsDetailCommentViewHolder extends RecyclerView.ViewHolder {
    public TextView commentTv;

    public NewsDetailCommentViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
