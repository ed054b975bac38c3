/*
 * Pairs the content, time and des texts each with the LinearLayout that wraps it, while
 * mLibaodetailCondition has no wrapper of its own; ButterKnife.bind fills all eight fields from
 * the row view in the constructor.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * The body of a gift pack's detail: content, claim period, usage and conditions.
 */
public class LibaoDetailContentViewHolder extends RecyclerView.ViewHolder {
    public TextView mLibaodetailContent;
    public LinearLayout mLibaodetailContentLl;
    public TextView mLibaodetailTimeStart;
    public TextView mLibaodetailTimeEnd;
    public LinearLayout mLibaodetailTimeLl;
    public TextView mLibaodetailDes;
    public LinearLayout mLibaodetailDesLl;
    public TextView mLibaodetailCondition;

    public LibaoDetailContentViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
