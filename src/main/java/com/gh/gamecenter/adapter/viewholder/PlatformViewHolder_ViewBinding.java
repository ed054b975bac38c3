package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds the name, progress, status, picture, hint and the two collection toggles of a download
 * item.
 */
public class PlatformViewHolder_ViewBinding implements Unbinder {
    private PlatformViewHolder holder;

    public PlatformViewHolder_ViewBinding(PlatformViewHolder holder, View source) {
        this.holder = holder;

        holder.mDownloadItemTvName = Utils.findRequiredViewAsType(source, 2131296944, "field 'mDownloadItemTvName'", TextView.class);
        holder.mDownloadItemProgressbar = Utils.findRequiredViewAsType(source, 2131296942, "field 'mDownloadItemProgressbar'", ProgressBar.class);
        holder.mDownloadItemTvStatus = Utils.findRequiredViewAsType(source, 2131296945, "field 'mDownloadItemTvStatus'", TextView.class);
        // The picture is a SimpleDraweeView, so the layout has to declare that class for this id.
        holder.mDownloadItemIvPic = Utils.findRequiredViewAsType(source, 2131296940, "field 'mDownloadItemIvPic'", SimpleDraweeView.class);
        holder.mDownloadItemTvHint = Utils.findRequiredViewAsType(source, 2131296943, "field 'mDownloadItemTvHint'", TextView.class);
        // The open and close collection icons use separate ids, so they can be shown or hidden
        // independently.
        holder.mDownloadItemOpenCollection = Utils.findRequiredViewAsType(source, 2131296941, "field 'mDownloadItemOpenCollection'", ImageView.class);
        holder.mDownloadItemColseCollection = Utils.findRequiredViewAsType(source, 2131296939, "field 'mDownloadItemColseCollection'", ImageView.class);

    }

    @Override
    public void unbind() {
        PlatformViewHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;
        holder.mDownloadItemTvName = null;
        holder.mDownloadItemProgressbar = null;
        holder.mDownloadItemTvStatus = null;
        holder.mDownloadItemIvPic = null;
        holder.mDownloadItemTvHint = null;
        holder.mDownloadItemOpenCollection = null;
        holder.mDownloadItemColseCollection = null;
    }
}
