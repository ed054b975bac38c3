/*
 * Wires a game card holder in a detail page to its thumbnail, name, info, concern and server type
 * views, and reverses that on unbind by nulling each field. The binding keeps the holder until
 * unbind, and any later unbind throws.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.common.view.GameIconView;
import com.gh.gamecenter.R;

public class NewsDetailGameViewHolder_ViewBinding implements Unbinder {
    private NewsDetailGameViewHolder holder;

    public NewsDetailGameViewHolder_ViewBinding(NewsDetailGameViewHolder holder, View source) {
        this.holder = holder;

        // The thumbnail is looked up as the project's GameIconView, while the other four fields
        // are plain TextViews.
        holder.gameThumb = Utils.findRequiredViewAsType(source, R.id.news_detail_game_thumb, "field 'gameThumb'", GameIconView.class);
        holder.gameName = Utils.findRequiredViewAsType(source, R.id.news_detail_game_name, "field 'gameName'", TextView.class);
        holder.gameInfo = Utils.findRequiredViewAsType(source, R.id.news_detail_game_info, "field 'gameInfo'", TextView.class);
        holder.gameConcern = Utils.findRequiredViewAsType(source, R.id.news_detail_game_concern, "field 'gameConcern'", TextView.class);
        holder.gameServerType = Utils.findRequiredViewAsType(source, R.id.news_detail_game_server_type, "field 'gameServerType'", TextView.class);
    }

    @Override
    public void unbind() {
        // The local copy lets the holder's fields still be nulled after this.holder is cleared.
        NewsDetailGameViewHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;
        // Every field assigned in the constructor is reset here, in the same order.
        holder.gameThumb = null;
        holder.gameName = null;
        holder.gameInfo = null;
        holder.gameConcern = null;
        holder.gameServerType = null;
    }
}
