/*
 * Keeps the search row's input and button views; ButterKnife.bind in the constructor fills both
 * public fields from the row view, so they are set as soon as the holder exists.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * The search box of a game's news.
 */
public class GameNewsSearchViewHolder extends RecyclerView.ViewHolder {
    public EditText searchEt;
    public TextView searchTv;

    public GameNewsSearchViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
