/*
 * Holds the nested RecyclerView of the game's gifts and the layout that leads to the full list of
 * them.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.gh.base.BaseRecyclerViewHolder;

/**
 * A row of the game detail: the game's gifts side by side, and a way to all of them.
 */
public class GameDetailLibaoViewHolder extends BaseRecyclerViewHolder<Object> {
    public RecyclerView libaoRv;
    public RelativeLayout openList;

    public GameDetailLibaoViewHolder(View itemView) {
        super(itemView);
    }
}
