/*
 * Holds the block's title and more layout, plus three fixed article slots, each made of a layout,
 * a type text, a title text and a divider line. ButterKnife binds them in the constructor.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * A block of up to three articles under a title.
 */
public class GameDetailNewsViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout newsMore;
    public TextView newsTitle;
    public TextView newsType1;
    public TextView newsTitle1;
    public TextView newsType2;
    public TextView newsTitle2;
    public TextView newsType3;
    public TextView newsTitle3;
    /**
     * The slots are numbered 1 to 3, so one block can show at most three articles.
     */
    public LinearLayout newsItem1;
    public LinearLayout newsItem2;
    public LinearLayout newsItem3;
    public View newItemLine1;
    public View newItemLine2;
    public View newItemLine3;

    public GameDetailNewsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
