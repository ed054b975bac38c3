/*
 * Binds a download-style row holder to its name, progress bar, status, picture, hint, and open and
 * close collection icons. Each required lookup either returns a view of the declared class or
 * throws, so after construction all seven fields are non-null. Unbind checks that the binding is
 * still live, drops the holder reference and nulls all seven fields.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.R;

public class PlatformViewHolder_ViewBinding implements Unbinder {
    private PlatformViewHolder holder;

    public PlatformViewHolder_ViewBinding(PlatformViewHolder holder, View source) {
        this.holder = holder;

        holder.mDownloadItemTvName = Utils.findRequiredViewAsType(source, R.id.download_item_name, "field 'mDownloadItemTvName'", TextView.class);
        // A ProgressBar is needed here and a Fresco SimpleDraweeView for the picture below,
        // alongside the TextViews and ImageViews.
        holder.mDownloadItemProgressbar = Utils.findRequiredViewAsType(source, R.id.download_item_progressbar, "field 'mDownloadItemProgressbar'", ProgressBar.class);
        holder.mDownloadItemTvStatus = Utils.findRequiredViewAsType(source, R.id.download_item_status, "field 'mDownloadItemTvStatus'", TextView.class);
        holder.mDownloadItemIvPic = Utils.findRequiredViewAsType(source, R.id.download_item_pic, "field 'mDownloadItemIvPic'", SimpleDraweeView.class);
        holder.mDownloadItemTvHint = Utils.findRequiredViewAsType(source, R.id.download_item_hint, "field 'mDownloadItemTvHint'", TextView.class);
        // The open and close collection icons are separate ImageViews with separate ids, so both
        // must exist in the layout.
        holder.mDownloadItemOpenCollection = Utils.findRequiredViewAsType(source, R.id.download_item_open_collection, "field 'mDownloadItemOpenCollection'", ImageView.class);
        holder.mDownloadItemCloseCollection = Utils.findRequiredViewAsType(source, R.id.download_item_close_collection, "field 'mDownloadItemCloseCollection'", ImageView.class);

    }

    @Override
    public void unbind() {
        // The local copy keeps the holder reachable for nulling its fields after this.holder is
        // cleared.
        PlatformViewHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;
        // Fields are nulled in the same order the constructor assigned them.
        holder.mDownloadItemTvName = null;
        holder.mDownloadItemProgressbar = null;
        holder.mDownloadItemTvStatus = null;
        holder.mDownloadItemIvPic = null;
        holder.mDownloadItemTvHint = null;
        holder.mDownloadItemOpenCollection = null;
        holder.mDownloadItemCloseCollection = null;
    }
}
