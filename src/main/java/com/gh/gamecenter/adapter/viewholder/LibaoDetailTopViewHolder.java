/*
 * Holds the head's texts, game icon and copy button, plus libaoCodeRv, a nested RecyclerView for
 * the code rows; ButterKnife.bind fills every field from the row view when the holder is
 * constructed.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.gh.common.view.GameIconView;

/**
 * The head of a gift pack's detail: name, game, the claim button and the user's codes.
 */
public class LibaoDetailTopViewHolder extends RecyclerView.ViewHolder {
    public TextView libaoName;
    public TextView libaoDes;
    public TextView libaoGameName;
    public TextView libaoCopyBtn;
    public GameIconView libaoGameIcon;
    public RecyclerView libaoCodeRv;

    public LibaoDetailTopViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
