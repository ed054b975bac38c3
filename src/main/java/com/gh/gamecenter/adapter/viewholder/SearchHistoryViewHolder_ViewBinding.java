package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the divider and the name text of one search history row.
 */
public class SearchHistoryViewHolder_ViewBinding implements Unbinder {
    private SearchHistoryViewHolder holder;

    public SearchHistoryViewHolder_ViewBinding(SearchHistoryViewHolder holder, View source) {
        this.holder = holder;

        holder.searchHistoryLine = Utils.findRequiredView(source, 2131298185, "field 'searchHistoryLine'");
        holder.searchHistoryName = Utils.findRequiredViewAsType(source, 2131298188, "field 'searchHistoryName'", TextView.class);
    }

    @Override
    public void unbind() {
        holder = null;
    }
}
