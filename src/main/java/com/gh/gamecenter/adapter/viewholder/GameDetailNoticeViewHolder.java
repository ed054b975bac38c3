/*
 * Holds the single MarqueeView through which the game's notices cycle, in this row of the game
 * detail.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import com.gh.base.BaseRecyclerViewHolder;
import com.gh.common.view.MarqueeView;

/**
 * A row of the game detail: the game's notices, one line at a time.
 */
public class GameDetailNoticeViewHolder extends BaseRecyclerViewHolder<Object> {
    public MarqueeView mvNotice;

    public GameDetailNoticeViewHolder(View itemView) {
        super(itemView);
    }
}
