/*
 * Holds only the text view that names one kind of tag, in the rows that group a game's tags by
 * kind.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;
import com.gh.base.BaseRecyclerViewHolder;

/**
 * One kind of tag with the game's tags of that kind.
 */
public class GameDetailGameTagTypeViewHolder extends BaseRecyclerViewHolder<Object> {
    public TextView type;

    public GameDetailGameTagTypeViewHolder(View itemView) {
        super(itemView);
    }
}
