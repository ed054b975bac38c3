/*
 * Holds the code text and the copy button of one row; ButterKnife.bind fills both fields from the
 * row view while the holder is built.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * One of the user's codes of a gift pack, with its copy button.
 */
public class LiBaoCodeViewHolder extends RecyclerView.ViewHolder {
    public TextView code;
    public TextView copy;

    public LiBaoCodeViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
