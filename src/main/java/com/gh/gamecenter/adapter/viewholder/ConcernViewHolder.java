/*
 * Holds the icon, name and follow text of one followed-game row. ButterKnife binds these fields in
 * the constructor.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.view.GameIconView;

import butterknife.ButterKnife;

/**
 * A followed game: icon, name and the follow button.
 */
public class ConcernViewHolder extends RecyclerView.ViewHolder {
    public GameIconView concern_item_icon;
    public TextView concern_item_name;
    public TextView concern_item_concern;

    public ConcernViewHolder(View itemView) {
        super(itemView);
        // Binding happens once per holder, when the row's view is inflated.
        ButterKnife.bind(this, itemView);
    }
}
