/*
 * Looks up an image news row's thumbnail, title, read count and type label and stores them in the
 * holder. Unbind clears the reference and all four fields.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.R;

public class NewsImage1ViewHolder_ViewBinding implements Unbinder {
    private NewsImage1ViewHolder holder;

    public NewsImage1ViewHolder_ViewBinding(NewsImage1ViewHolder holder, View source) {
        this.holder = holder;

        // The thumbnail must be a Fresco SimpleDraweeView at this id, unlike the TextViews that
        // follow.
        holder.thumb = Utils.findRequiredViewAsType(source, R.id.news_image1_thumb, "field 'thumb'", SimpleDraweeView.class);
        holder.title = Utils.findRequiredViewAsType(source, R.id.news_image1_title, "field 'title'", TextView.class);
        holder.read = Utils.findRequiredViewAsType(source, R.id.news_image1_read, "field 'read'", TextView.class);
        holder.type = Utils.findRequiredViewAsType(source, R.id.news_image1_type, "field 'type'", TextView.class);
    }

    @Override
    public void unbind() {
        NewsImage1ViewHolder holder = this.holder;
        // A second unbind throws here before any field is touched.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;
        holder.thumb = null;
        holder.title = null;
        holder.read = null;
        holder.type = null;
    }
}
