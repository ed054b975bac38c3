/*
 * Holds the views of a question row. ButterKnife.bind in the constructor binds them against the
 * row's itemView, once per holder.
 */
package com.gh.gamecenter.qa.newest;

import android.view.View;
import android.widget.TextView;

import com.gh.base.BaseRecyclerViewHolder;

import butterknife.ButterKnife;

/**
 * A question row: title, answer count and community name.
 */
public class AskQuestionsNewViewHolder extends BaseRecyclerViewHolder {

    TextView mTitle;
    TextView mAnswerCount;
    TextView mCommunityName;

    public AskQuestionsNewViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
