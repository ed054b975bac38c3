package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.R;
import com.gh.gamecenter.databinding.GameItemBinding;

/**
 * A game row's download views: the button, the brief and rating it hides while a download runs,
 * and the progress with speed and percent.
 */
public class GameViewHolder extends RecyclerView.ViewHolder {
    public TextView downloadButton;
    public View briefView;
    public View ratingView;
    public ProgressBar progressBar;
    public TextView downloadSpeed;
    public TextView downloadPercent;
    public View downloadInfo;

    public GameViewHolder(GameItemBinding binding) {
        super(binding.getRoot());
        downloadButton = binding.downloadBtn;
        briefView = binding.typeText;
        ratingView = binding.scoreText;
        progressBar = binding.progressBar;
        downloadInfo = binding.getRoot().findViewById(R.id.download_info);
        downloadSpeed = binding.getRoot().findViewById(R.id.download_speed);
        downloadPercent = binding.getRoot().findViewById(R.id.download_percent);
    }
}
