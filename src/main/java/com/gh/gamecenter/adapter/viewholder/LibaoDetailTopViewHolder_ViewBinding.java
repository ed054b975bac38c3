/*
 * Fills the top section holder of a detail screen with its name, description, game name, copy
 * button, game icon and code list views, all found under one source view. Unbind then releases the
 * holder reference once and leaves the holder's view fields as they are.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.common.view.GameIconView;
import com.gh.gamecenter.R;

public class LibaoDetailTopViewHolder_ViewBinding implements Unbinder {
    private LibaoDetailTopViewHolder holder;

    public LibaoDetailTopViewHolder_ViewBinding(LibaoDetailTopViewHolder holder, View source) {
        this.holder = holder;

        holder.libaoName = Utils.findRequiredViewAsType(source, R.id.libaodetail_name, "field 'libaoName'", TextView.class);
        holder.libaoDes = Utils.findRequiredViewAsType(source, R.id.libaodetail_des, "field 'libaoDes'", TextView.class);
        holder.libaoGameName = Utils.findRequiredViewAsType(source, R.id.libaodetail_game_name, "field 'libaoGameName'", TextView.class);
        holder.libaoCopyBtn = Utils.findRequiredViewAsType(source, R.id.libaodetail_copy_btn, "field 'libaoCopyBtn'", TextView.class);
        // Typed as the custom GameIconView, so the layout must declare that class at this id or
        // the lookup throws.
        holder.libaoGameIcon = Utils.findRequiredViewAsType(source, R.id.libaodetail_game_icon, "field 'libaoGameIcon'", GameIconView.class);
        // The code list is a RecyclerView, so the view at this id must be that class or a subclass
        // of it.
        holder.libaoCodeRv = Utils.findRequiredViewAsType(source, R.id.libaodetail_code_rv, "field 'libaoCodeRv'", RecyclerView.class);

    }

    @Override
    public void unbind() {
        // A repeated unbind fails fast here instead of passing silently.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        holder = null;
    }
}
