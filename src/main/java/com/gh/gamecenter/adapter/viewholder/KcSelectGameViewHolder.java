/*
 * Holds one game row of a send list: its order, thumbnail, name and size, checkbox, description,
 * download progress, status, percentage and speed, sendOverIcon and the layouts selectGameRl and
 * checkBoxRl. The constructor only hands the row to BaseRecyclerViewHolder, so every field stays
 * null until assigned.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.gh.base.BaseRecyclerViewHolder;

/**
 * A game to pick for sending, with its download state.
 */
public class KcSelectGameViewHolder extends BaseRecyclerViewHolder<Object> {
    public TextView gameOrder;
    public ImageView gameThumb;
    public TextView gameNameAndSize;
    public CheckBox selectCB;
    public TextView gameDes;
    public TextView gameSize;
    public ProgressBar gameProgressbar;
    public LinearLayout gameLlInfo;
    public TextView downloadStatus;
    public TextView downloadPercentage;
    public TextView downloadSpeed;
    public ImageView sendOverIcon;
    public RelativeLayout selectGameRl;
    public RelativeLayout checkBoxRl;

    public KcSelectGameViewHolder(View itemView) {
        super(itemView);
    }
}
