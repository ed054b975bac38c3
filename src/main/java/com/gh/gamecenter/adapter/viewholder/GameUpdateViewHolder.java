/*
 * Keeps an update row's icon and name along with its guCurrent, guNew and guUpdate text views;
 * ButterKnife.bind fills all five fields from the row view in the constructor.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.view.GameIconView;

import butterknife.ButterKnife;

/**
 * A row of the updates list.
 */
public class GameUpdateViewHolder extends RecyclerView.ViewHolder {
    public GameIconView guIcon;
    public TextView guName;
    public TextView guCurrent;
    public TextView guNew;
    public TextView guUpdate;

    public GameUpdateViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
