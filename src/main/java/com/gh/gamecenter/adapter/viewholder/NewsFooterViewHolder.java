/*
 * Holds the loading spinner and the hint text of the list's last row; ButterKnife.bind fills both
 * fields from the row view in the constructor.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * The footer of a self-paging article list: a spinner and a hint.
 */
public class NewsFooterViewHolder extends RecyclerView.ViewHolder {
    public ProgressBar loading;
    public TextView hint;

    public NewsFooterViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
