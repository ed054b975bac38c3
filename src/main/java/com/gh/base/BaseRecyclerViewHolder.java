/*
 * A holder base that binds ButterKnife fields against the row view during construction. Clicks
 * arrive through View.OnClickListener and are passed on to an optional list listener. The data
 * sent is whatever setClickData last stored, so whoever binds the row must set it on every bind.
 */
package com.gh.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * A row with its views bound by ButterKnife; a click on a view it listens to goes to the list's
 * OnListClickListener with the row's position and data.
 */
public class BaseRecyclerViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    private OnListClickListener mListClickListener;
    private T mData;

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
        // Runs inside the constructor, so a subclass's bound fields are ready when its own
        // constructor body continues.
        ButterKnife.bind(this, itemView);
    }

    public BaseRecyclerViewHolder(View itemView, OnListClickListener listClickListener) {
        this(itemView);
        mListClickListener = listClickListener;
    }

    public void setClickData(T data) {
        mData = data;
    }

    @Override
    public void onClick(View v) {
        if (mListClickListener != null) {
            // The position is read at click time, so it reflects moves made since binding, and it
            // is -1 while the row has no adapter position. The data is null if setClickData was
            // never called.
            mListClickListener.onListClick(v, getAdapterPosition(), mData);
        }
    }
}
