package com.gh.gamecenter.newsdetail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.view.RichEditor;

import butterknife.ButterKnife;

/**
 * The article's body row: title, time, author and the HTML body.
 */
public class NewsDetailContentViewHolder extends RecyclerView.ViewHolder {
    public TextView titleTv;
    public TextView timeTv;
    public TextView authorTv;
    public RichEditor contentTv;

    public NewsDetailContentViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
