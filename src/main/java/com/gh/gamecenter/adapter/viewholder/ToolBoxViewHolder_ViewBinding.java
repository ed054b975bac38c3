/*
 * Attaches a tool list row holder's thumbnail, title and description views. On unbind it releases
 * the holder and nulls those three fields.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.R;

public class ToolBoxViewHolder_ViewBinding implements Unbinder {
    private ToolBoxViewHolder holder;

    public ToolBoxViewHolder_ViewBinding(ToolBoxViewHolder holder, View source) {
        this.holder = holder;

        // The thumbnail is a Fresco SimpleDraweeView and the two texts are TextViews; lookups stop
        // at the first missing or mistyped view.
        holder.mGameThumb = Utils.findRequiredViewAsType(source, R.id.toolbox_game_thumb, "field 'mGameThumb'", SimpleDraweeView.class);
        holder.mTitle = Utils.findRequiredViewAsType(source, R.id.toolbox_title, "field 'mTitle'", TextView.class);
        holder.mDes = Utils.findRequiredViewAsType(source, R.id.toolbox_des, "field 'mDes'", TextView.class);
    }

    @Override
    public void unbind() {
        ToolBoxViewHolder holder = this.holder;
        // Throws on a repeat unbind before touching any field.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;
        holder.mGameThumb = null;
        holder.mTitle = null;
        holder.mDes = null;
    }
}
