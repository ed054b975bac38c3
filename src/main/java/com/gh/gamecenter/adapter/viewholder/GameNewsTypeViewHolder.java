/*
 * Holds one type label for the grid's adapter; ButterKnife.bind fills listTypeTv from the row view
 * as the holder is built.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * An article type in the grid.
 */
public class GameNewsTypeViewHolder extends RecyclerView.ViewHolder {
    public TextView listTypeTv;

    public GameNewsTypeViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
