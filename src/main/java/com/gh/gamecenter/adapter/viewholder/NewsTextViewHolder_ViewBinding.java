/*
 * Binds a text-only news row's line view, type label and title to its holder and nulls all three
 * on unbind.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.gh.gamecenter.R;

public class NewsTextViewHolder_ViewBinding implements Unbinder {
    private NewsTextViewHolder holder;

    public NewsTextViewHolder_ViewBinding(NewsTextViewHolder holder, View source) {
        this.holder = holder;

        // The line is taken as a plain View, so only its presence at this id is checked, not its
        // class.
        holder.line = Utils.findRequiredView(source, R.id.news_text_line, "field 'line'");
        holder.type = Utils.findRequiredViewAsType(source, R.id.news_text_type, "field 'type'", TextView.class);
        holder.title = Utils.findRequiredViewAsType(source, R.id.news_text_title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        NewsTextViewHolder holder = this.holder;
        // A second unbind throws here since the reference is already null.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;
        holder.line = null;
        holder.type = null;
        holder.title = null;
    }
}
