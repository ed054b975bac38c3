/*
 * Holds the icon, type label and clickable root of one tab item. ButterKnife fills them from the
 * ids given in the annotations.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class AskTabItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tabItemIcon)
    public SimpleDraweeView mTabItemIcon;
    @BindView(R.id.tabItemType)
    public TextView mTabItemType;
    @BindView(R.id.tabItem)
    public View mTabItem;

    public AskTabItemViewHolder(View itemView) {
        super(itemView);
        // Binding runs in the constructor, so the fields are set before any adapter binds data to
        // them.
        ButterKnife.bind(this, itemView);
    }
}
