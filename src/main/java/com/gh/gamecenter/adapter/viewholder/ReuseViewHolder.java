/*
 * Wraps a row view that needs no fields of its own, so the adapter handles such rows only through
 * itemView.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row whose view is all it has. */
public class ReuseViewHolder extends RecyclerView.ViewHolder {

    public ReuseViewHolder(View itemView) {
        super(itemView);
    }
}
