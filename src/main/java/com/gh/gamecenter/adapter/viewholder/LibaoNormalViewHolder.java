/*
 * Holds a gift-pack row's views for a list of LibaoEntity items; the five view fields stay null
 * until something assigns them.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.gh.base.BaseRecyclerViewHolder;
import com.gh.base.OnListClickListener;
import com.gh.common.view.GameIconView;
import com.gh.gamecenter.entity.LibaoEntity;

/**
 * A gift-pack row: name, game icon and name, description and status button.
 */
public class LibaoNormalViewHolder extends BaseRecyclerViewHolder<LibaoEntity> {
    public TextView libaoName;
    public TextView libaoDes;
    public TextView libaoGameName;
    public TextView libaoBtnStatus;
    public GameIconView libaoGameIcon;

    public LibaoNormalViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The listener is kept by BaseRecyclerViewHolder, and the holder itself becomes the row's
     * click handler; the one-argument constructor sets no click handler at all.
     */
    public LibaoNormalViewHolder(View itemView, OnListClickListener listener) {
        super(itemView, listener);
        itemView.setOnClickListener(this);
    }
}
