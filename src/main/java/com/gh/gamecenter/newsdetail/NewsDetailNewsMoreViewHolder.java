package com.gh.gamecenter.newsdetail;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * An article page's list of more articles.
 */
public class NewsDetailNewsMoreViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout newsMoreLl;

    public NewsDetailNewsMoreViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
