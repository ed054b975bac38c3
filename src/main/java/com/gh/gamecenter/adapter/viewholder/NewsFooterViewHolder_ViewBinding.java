/*
 * Binds a list footer holder's loading spinner and hint text from its layout and clears both
 * fields on unbind.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.gh.gamecenter.R;

public class NewsFooterViewHolder_ViewBinding implements Unbinder {
    private NewsFooterViewHolder holder;

    public NewsFooterViewHolder_ViewBinding(NewsFooterViewHolder holder, View source) {
        this.holder = holder;

        // Requires a ProgressBar at this id; any other view class makes the constructor throw.
        holder.loading = Utils.findRequiredViewAsType(source, R.id.news_footer_loading, "field 'loading'", ProgressBar.class);
        holder.hint = Utils.findRequiredViewAsType(source, R.id.news_footer_hint, "field 'hint'", TextView.class);
    }

    @Override
    public void unbind() {
        NewsFooterViewHolder holder = this.holder;
        // Guards against a double unbind; without the check, the field assignments below would
        // dereference a null holder.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;
        holder.loading = null;
        holder.hint = null;
    }
}
