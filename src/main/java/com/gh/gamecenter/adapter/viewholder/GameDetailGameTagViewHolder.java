/*
 * Holds the nested RecyclerView in which the game's tags are laid out by kind, as one row of the
 * game detail.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.gh.base.BaseRecyclerViewHolder;

/**
 * A row of the game detail: the game's tags by kind.
 */
public class GameDetailGameTagViewHolder extends BaseRecyclerViewHolder<Object> {
    public RecyclerView gametagRv;

    public GameDetailGameTagViewHolder(View itemView) {
        super(itemView);
    }
}
