package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the divider line, the type and the title of a text-only news row.
 */
public class NewsTextViewHolder_ViewBinding implements Unbinder {
    private NewsTextViewHolder holder;

    public NewsTextViewHolder_ViewBinding(NewsTextViewHolder holder, View source) {
        this.holder = holder;

        // The line is taken as a plain View, so any view type works as the divider.
        holder.line = Utils.findRequiredView(source, 2131297803, "field 'line'");
        holder.type = Utils.findRequiredViewAsType(source, 2131297805, "field 'type'", TextView.class);
        holder.title = Utils.findRequiredViewAsType(source, 2131297804, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        NewsTextViewHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;
        holder.line = null;
        holder.type = null;
        holder.title = null;
    }
}
