/*
 * Holds a vote row's name, vote button, progressbar view, count and reply text; the constructor
 * only hands the row to BaseRecyclerViewHolder.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.gh.base.BaseRecyclerViewHolder;

public class VoteViewHolder extends BaseRecyclerViewHolder {
    public TextView name;
    public TextView voteBtn;
    public View progressbar;
    public TextView count;
    public TextView voteReply;

    public VoteViewHolder(View itemView) {
        super(itemView);
    }
}
