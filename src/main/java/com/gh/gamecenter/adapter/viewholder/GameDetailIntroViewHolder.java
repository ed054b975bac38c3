/*
 * Holds the intro row's picture gallery, the introduction text, the expand control with its icon,
 * and a nested list of tags.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gh.base.BaseRecyclerViewHolder;

/**
 * A row of the game detail: its pictures, its introduction (folded to three lines) and its tags.
 */
public class GameDetailIntroViewHolder extends BaseRecyclerViewHolder<Object> {
    public RecyclerView introGallery;
    public TextView introContent;
    /**
     * Together with expandIv, this layout forms the control that unfolds the introduction text.
     */
    public RelativeLayout expandRl;
    public ImageView expandIv;
    public RecyclerView tagRecyclerView;

    public GameDetailIntroViewHolder(View itemView) {
        super(itemView);
    }
}
