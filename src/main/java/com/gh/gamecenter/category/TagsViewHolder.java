/*
 * Holds one tag row's text view, which TagsAdapter fills with the tag name and its color.
 */
package com.gh.gamecenter.category;

import android.view.View;
import android.widget.TextView;

import com.gh.base.BaseRecyclerViewHolder;

/**
 * A tag of a category, above its game list.
 */
public class TagsViewHolder extends BaseRecyclerViewHolder<String> {
    TextView tagTv;

    public TagsViewHolder(View itemView) {
        super(itemView);
    }
}
