/*
 * Holds a title text and an arrow view; the constructor does nothing beyond passing the row view
 * to BaseRecyclerViewHolder.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.gh.base.BaseRecyclerViewHolder;

/**
 * A title row with an arrow; its views are bound by UserCommentTitleHolder_ViewBinding.
 */
public class UserCommentTitleHolder extends BaseRecyclerViewHolder {
    public TextView title;
    public View arrow;

    public UserCommentTitleHolder(View itemView) {
        super(itemView);
    }
}
