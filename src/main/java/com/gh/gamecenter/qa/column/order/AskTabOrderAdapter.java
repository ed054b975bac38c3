/*
 * Supplies the cells of the tag-group reorder grid, each showing a group's name and icon on a
 * background that alternates by position. The adapter reads straight from the list it was given,
 * so when the fragment reorders that same list in place, the adapter shows the new order after a
 * notify call.
 */
package com.gh.gamecenter.qa.column.order;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.ImageUtils;
import com.gh.gamecenter.R;
import com.gh.gamecenter.adapter.viewholder.AskTabItemViewHolder;
import com.gh.gamecenter.qa.entity.AskTagGroupsEntity;
import com.lightgame.adapter.BaseRecyclerAdapter;

import java.util.List;

public class AskTabOrderAdapter extends BaseRecyclerAdapter {

    private List<AskTagGroupsEntity> items;

    public AskTabOrderAdapter(Context context, List<AskTagGroupsEntity> list) {
        super(context);
        // Kept by reference, not copied, so callers must notify the adapter after changing it.
        items = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AskTabItemViewHolder(mLayoutInflater.inflate(R.layout.item_asktab, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AskTabItemViewHolder) {
            AskTagGroupsEntity entity = items.get(position);
            AskTabItemViewHolder tabItemHolder = (AskTabItemViewHolder) holder;
            tabItemHolder.mTabItemType.setText(entity.getName());
            ImageUtils.display(tabItemHolder.mTabItemIcon, entity.getIcon());

            // Even positions get the window background and odd ones white; with five columns per
            // row, position 5 starts row two on white under position 0's tinted cell, giving a
            // checkerboard.
            if (position % 2 == 0) {
                tabItemHolder.mTabItem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.window_background));
            } else {
                tabItemHolder.mTabItem.setBackgroundColor(Color.WHITE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
