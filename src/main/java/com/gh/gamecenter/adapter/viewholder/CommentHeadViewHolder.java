/*
 * Holds the two views of a comment section's head row: a separating line and the title text, both
 * public so adapters can set them.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.gh.base.BaseRecyclerViewHolder;

/**
 * A comment section's title row; its views are bound by CommentHeadViewHolder_ViewBinding.
 */
public class CommentHeadViewHolder extends BaseRecyclerViewHolder {
    public View commentHeadLine;
    public TextView commentHeadTitleTv;

    public CommentHeadViewHolder(View itemView) {
        super(itemView);
    }
}
