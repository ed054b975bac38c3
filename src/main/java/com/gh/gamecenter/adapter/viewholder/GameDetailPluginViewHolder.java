/*
 * Holds the plugin row's views: the nested list of versions, the open control with its title and
 * expand icon, and the link's text and icon.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gh.base.BaseRecyclerViewHolder;

/**
 * A row of the game detail: the plugin versions, folded until opened, and the plugin's link.
 */
public class GameDetailPluginViewHolder extends BaseRecyclerViewHolder<Object> {
    public RecyclerView gameDetailPluginRv;
    public View gamedetailPluginOpen;
    public TextView gamedetailPluginTitle;
    public ImageView gamedetailPluginExpandIv;
    /**
     * This text and gamedetailPluginLinkIv together form the plugin's link.
     */
    public TextView gamedetailPluginLinkTv;
    public View gamedetailPluginLinkIv;

    public GameDetailPluginViewHolder(View itemView) {
        super(itemView);
    }
}
