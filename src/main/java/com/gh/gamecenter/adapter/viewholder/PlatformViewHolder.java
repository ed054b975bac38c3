/*
 * Holds a platform row's name, picture, status text, progress bar and hint, plus two image views
 * for opening and closing a collection; ButterKnife.bind fills all seven fields from the row view
 * in the constructor.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import butterknife.ButterKnife;

/**
 * A platform row of a download choice (layout download_platform_item).
 */
public class PlatformViewHolder extends RecyclerView.ViewHolder {
    public TextView mDownloadItemTvName;
    public ProgressBar mDownloadItemProgressbar;
    public TextView mDownloadItemTvStatus;
    public SimpleDraweeView mDownloadItemIvPic;
    public TextView mDownloadItemTvHint;
    public ImageView mDownloadItemOpenCollection;
    public ImageView mDownloadItemCloseCollection;

    public PlatformViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
