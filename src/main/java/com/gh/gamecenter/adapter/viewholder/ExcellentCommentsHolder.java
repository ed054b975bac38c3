/*
 * Holds the block's more view and the nested RecyclerView in which the excellent comments are
 * listed, as public fields.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.BaseRecyclerViewHolder;

/**
 * The excellent-comments block; its views are bound by ExcellentCommentsHolder_ViewBinding.
 */
public class ExcellentCommentsHolder extends BaseRecyclerViewHolder {
    public View excellentCommentMore;
    public RecyclerView excellentCommentList;

    public ExcellentCommentsHolder(View itemView) {
        super(itemView);
    }
}
