/*
 * Holds one download task row: icon, title, download count, delete button, speed text, progress
 * bar, start/pause text and a hint for a failed unzip. ButterKnife binds them in the constructor.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.view.GameIconView;

import butterknife.ButterKnife;

/**
 * A task row of the download manager.
 */
public class GameDownloadViewHolder extends RecyclerView.ViewHolder {
    public GameIconView dmIcon;
    public TextView dmTitle;
    public TextView dmDownloads;
    public ImageView dmDelete;
    public TextView dmSpeed;
    public ProgressBar dmProgressbar;
    public TextView dmStartorpause;
    /**
     * Typed as a plain View, so the hint can be shown or hidden as a whole.
     */
    public View unzipFailureHint;

    public GameDownloadViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
