/*
 * Attaches a comment section's title text and list container to its holder, and on unbind detaches
 * both so the holder no longer references those views.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.gh.gamecenter.R;

public class NewsDetailCommentListViewHolder_ViewBinding implements Unbinder {
    private NewsDetailCommentListViewHolder holder;

    public NewsDetailCommentListViewHolder_ViewBinding(NewsDetailCommentListViewHolder holder, View source) {
        this.holder = holder;

        holder.title = Utils.findRequiredViewAsType(source, R.id.news_detail_comment_title, "field 'title'", TextView.class);
        holder.list = Utils.findRequiredViewAsType(source, R.id.news_detail_comment_list, "field 'list'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Reading into a local first lets the null check and the clearing of this.holder happen
        // before the holder's fields are reset; a second call throws.
        NewsDetailCommentListViewHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;
        holder.title = null;
        holder.list = null;
    }
}
