/*
 * Holds a picker row's selectIcon and its game name; ButterKnife.bind fills both fields from the
 * row view when the holder is created.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * A game in the guides tab's game picker.
 */
public class StrategyDialogViewHolder extends RecyclerView.ViewHolder {
    public ImageView selectIcon;
    public TextView gameName;

    public StrategyDialogViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
