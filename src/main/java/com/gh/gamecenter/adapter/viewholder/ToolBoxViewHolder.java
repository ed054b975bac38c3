/*
 * Holds a tool row's image, title and description views; it extends the raw
 * BaseRecyclerViewHolder, and its fields stay null until assigned.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.base.BaseRecyclerViewHolder;

public class ToolBoxViewHolder extends BaseRecyclerViewHolder {
    public SimpleDraweeView mGameThumb;
    public TextView mTitle;
    public TextView mDes;

    public ToolBoxViewHolder(View itemView) {
        super(itemView);
    }
}
