/*
 * Keeps the views of the game card shown with an article; ButterKnife.bind fills the icon and the
 * four text fields from the row view in the constructor, so they are ready once the holder is
 * made.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.view.GameIconView;

import butterknife.ButterKnife;

/**
 * The game an article belongs to: icon, name, version and size, server label and the follow button.
 */
public class NewsDetailGameViewHolder extends RecyclerView.ViewHolder {
    public GameIconView gameThumb;
    public TextView gameName;
    public TextView gameInfo;
    public TextView gameConcern;
    public TextView gameServerType;

    public NewsDetailGameViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
