/*
 * Holds a gift row's views for a RecyclerView adapter; the constructor only passes the row to
 * BaseRecyclerViewHolder, so all four fields stay null until something assigns them.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;
import com.gh.base.BaseRecyclerViewHolder;

/**
 * One gift in the game detail's gift row.
 */
public class GameLibaoGalleryViewHolder extends BaseRecyclerViewHolder<Object> {
    public TextView libaoName;
    public TextView libaoDes;
    public TextView libaoBtn;
    public View libaoItem;

    public GameLibaoGalleryViewHolder(View itemView) {
        super(itemView);
    }
}
