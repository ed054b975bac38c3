/*
 * Holds a feed row's views: imgLayout is a LinearLayout for the row's images, and readIcon with
 * readNum and comment with commentnum each pair an area with its count text. Only the row itself
 * is hooked up in the constructor.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.base.BaseRecyclerViewHolder;
import com.gh.base.OnListClickListener;
import com.gh.common.view.GameIconView;

/**
 * A row of the followed-games feed: the game's icon, the title, time, text and images, the read
 * and comment counts and the share button; taps on the row, the comments and the share button go
 * to the list's listener.
 */
public class NewsDigestViewHolder extends BaseRecyclerViewHolder<Object> {
    public GameIconView thumb;
    public TextView title;
    public TextView time;
    public TextView content;
    public LinearLayout imgLayout;
    public View readIcon;
    public TextView readNum;
    public LinearLayout comment;
    public TextView commentnum;
    public ImageView share;
    public ImageView iconHint;
    public TextView mLibaoHint;
    public View countContainer;

    /**
     * The listener is kept by BaseRecyclerViewHolder, and the holder becomes the click handler of
     * the whole row only; no other view gets a handler here.
     */
    public NewsDigestViewHolder(View itemView, OnListClickListener listener) {
        super(itemView, listener);
        itemView.setOnClickListener(this);
    }
}
