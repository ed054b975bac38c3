/*
 * Binds the five views of a list row holder (name, description, game name, status button and game
 * icon) from the row's layout. Unbind only forgets the holder, and the holder keeps its view
 * fields.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.common.view.GameIconView;
import com.gh.gamecenter.R;

public class LibaoNormalViewHolder_ViewBinding implements Unbinder {
    private LibaoNormalViewHolder holder;

    public LibaoNormalViewHolder_ViewBinding(LibaoNormalViewHolder holder, View source) {
        this.holder = holder;

        // Lookups run in field order and stop at the first failure, so the first missing or
        // mistyped id decides which exception message is raised.
        holder.libaoName = Utils.findRequiredViewAsType(source, R.id.libao_name, "field 'libaoName'", TextView.class);
        holder.libaoDes = Utils.findRequiredViewAsType(source, R.id.libao_des, "field 'libaoDes'", TextView.class);
        holder.libaoGameName = Utils.findRequiredViewAsType(source, R.id.libao_game_name, "field 'libaoGameName'", TextView.class);
        holder.libaoBtnStatus = Utils.findRequiredViewAsType(source, R.id.libao_btn_status, "field 'libaoBtnStatus'", TextView.class);
        holder.libaoGameIcon = Utils.findRequiredViewAsType(source, R.id.libao_game_icon, "field 'libaoGameIcon'", GameIconView.class);
    }

    @Override
    public void unbind() {
        // Throws on a second call, because the holder reference is already null.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        holder = null;
    }
}
