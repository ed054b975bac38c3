package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.common.view.GameIconView;

/**
 * Fills the name, description, game, copy button, icon and code list fields of a
 * LibaoDetailTopViewHolder.
 */
public class LibaoDetailTopViewHolder_ViewBinding implements Unbinder {
    private LibaoDetailTopViewHolder holder;

    public LibaoDetailTopViewHolder_ViewBinding(LibaoDetailTopViewHolder holder, View source) {
        this.holder = holder;

        holder.libaoName = Utils.findRequiredViewAsType(source, 2131297536, "field 'libaoName'", TextView.class);
        // This id is also bound by LibaoDetailContentViewHolder, to mLibaodetailDes.
        holder.libaoDes = Utils.findRequiredViewAsType(source, 2131297530, "field 'libaoDes'", TextView.class);
        holder.libaoGameName = Utils.findRequiredViewAsType(source, 2131297533, "field 'libaoGameName'", TextView.class);
        holder.libaoCopyBtn = Utils.findRequiredViewAsType(source, 2131297529, "field 'libaoCopyBtn'", TextView.class);
        holder.libaoGameIcon = Utils.findRequiredViewAsType(source, 2131297532, "field 'libaoGameIcon'", GameIconView.class);
        // The list is looked up as a RecyclerView, so the view with this id must be one.
        holder.libaoCodeRv = Utils.findRequiredViewAsType(source, 2131297534, "field 'libaoCodeRv'", RecyclerView.class);

    }

    @Override
    public void unbind() {
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        holder = null;
    }
}
