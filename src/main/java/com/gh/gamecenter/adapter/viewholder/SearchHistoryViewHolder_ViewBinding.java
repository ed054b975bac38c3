/*
 * Binds a search history row's line view and name text to its holder; unbind only drops the holder
 * reference.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.gh.gamecenter.R;

public class SearchHistoryViewHolder_ViewBinding implements Unbinder {
    private SearchHistoryViewHolder holder;

    public SearchHistoryViewHolder_ViewBinding(SearchHistoryViewHolder holder, View source) {
        this.holder = holder;

        holder.searchHistoryLine = Utils.findRequiredView(source, R.id.search_history_line, "field 'searchHistoryLine'");
        holder.searchHistoryName = Utils.findRequiredViewAsType(source, R.id.search_history_name, "field 'searchHistoryName'", TextView.class);
    }

    @Override
    public void unbind() {
        // There is no null check here, so repeated unbind calls return quietly instead of
        // throwing, and the holder's two fields keep their views.
        holder = null;
    }
}
