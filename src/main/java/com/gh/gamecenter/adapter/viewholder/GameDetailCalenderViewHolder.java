/*
 * Holds the two text views of one server-opening row of the game detail: the day and the server.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;
import com.gh.base.BaseRecyclerViewHolder;

/**
 * A row of the game detail: one server opening (day, server).
 */
public class GameDetailCalenderViewHolder extends BaseRecyclerViewHolder<Object> {
    public TextView calendarDay;
    public TextView calendarKaifu;

    public GameDetailCalenderViewHolder(View itemView) {
        super(itemView);
    }
}
