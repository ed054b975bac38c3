/*
 * Gathers a game row's views under generic field names, so the same fields serve rows from
 * different layouts; the binding constructor fills them from a GameItemBinding, and the plain one
 * leaves every field null.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gh.base.BaseRecyclerViewHolder;
import com.gh.gamecenter.databinding.GameItemBinding;

/**
 * A game row with a download button: while a download runs, its progress, speed and percent take
 * the place of the brief (and of the rating, where the row has one).
 */
public class GameViewHolder extends BaseRecyclerViewHolder<Object> {
    public View gameIcon;
    public TextView gameName;
    public View gameNameLayout;
    public TextView gameSize;
    public View briefView;
    public View ratingView;
    public TextView downloadButton;
    public View downloadInfo;
    public ProgressBar progressBar;
    public TextView downloadSpeed;
    public TextView downloadPercent;

    public GameViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The binding's views have other names: type text becomes the brief, score text the rating,
     * and count and time texts the download speed and percent. gameNameLayout is not set here and
     * stays null.
     */
    public GameViewHolder(GameItemBinding binding) {
        this(binding.getRoot());
        gameIcon = binding.iconImage;
        gameName = binding.nameText;
        gameSize = binding.sizeText;
        briefView = binding.typeText;
        ratingView = binding.scoreText;
        downloadButton = binding.downloadBtn;
        downloadInfo = binding.bottomLayout;
        progressBar = binding.progressBar;
        downloadSpeed = binding.countText;
        downloadPercent = binding.timeText;
    }
}
