/*
 * Holds the views of one selectable area row: the area's name text, an icon for more, and an icon
 * marking the selection.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.gh.base.BaseRecyclerViewHolder;

/**
 * An area to pick.
 */
public class AreaViewHolder extends BaseRecyclerViewHolder<Object> {
    public TextView areaName;
    public ImageView areaMore;
    public ImageView areaSelect;

    public AreaViewHolder(View itemView) {
        super(itemView);
    }
}
