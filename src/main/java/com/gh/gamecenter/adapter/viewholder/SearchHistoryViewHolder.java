/*
 * Holds a history row's keyword text and its divider line; ButterKnife.bind fills both fields from
 * the row view when the holder is created.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * A row of the search history: the keyword over a divider line.
 */
public class SearchHistoryViewHolder extends RecyclerView.ViewHolder {
    public View searchHistoryLine;
    public TextView searchHistoryName;

    public SearchHistoryViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
