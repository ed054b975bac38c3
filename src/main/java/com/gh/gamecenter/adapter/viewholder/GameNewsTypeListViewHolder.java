/*
 * Holds the nested RecyclerView that lays out the type grid; ButterKnife.bind fills typeList from
 * the row view while the holder is built.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * The grid of a game's article types.
 */
public class GameNewsTypeListViewHolder extends RecyclerView.ViewHolder {
    public RecyclerView typeList;

    public GameNewsTypeListViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
