/*
 * Holds a download section head's task text and start-all text, bound by ButterKnife when the
 * holder is created.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * A section head of the download manager's lists, with its start-all / pause-all text.
 */
public class DownloadHeadViewHolder extends RecyclerView.ViewHolder {
    public TextView dm_item_head_tv_task;
    public TextView dm_item_head_tv_allstart;

    public DownloadHeadViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
