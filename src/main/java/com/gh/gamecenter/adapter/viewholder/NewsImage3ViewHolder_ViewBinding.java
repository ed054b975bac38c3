/*
 * Fills an image news holder with its title, single thumbnail, read count and type views from the
 * row layout, and releases them on unbind.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.R;

public class NewsImage3ViewHolder_ViewBinding implements Unbinder {
    private NewsImage3ViewHolder holder;

    public NewsImage3ViewHolder_ViewBinding(NewsImage3ViewHolder holder, View source) {
        this.holder = holder;

        holder.title = Utils.findRequiredViewAsType(source, R.id.news_image3_title, "field 'title'", TextView.class);
        // Only one thumbnail field exists here, still a Fresco SimpleDraweeView, unlike the three
        // in the NewsImage2 binding.
        holder.thumb = Utils.findRequiredViewAsType(source, R.id.news_image3_thumb, "field 'thumb'", SimpleDraweeView.class);
        holder.read = Utils.findRequiredViewAsType(source, R.id.news_image3_read, "field 'read'", TextView.class);
        holder.type = Utils.findRequiredViewAsType(source, R.id.news_image3_type, "field 'type'", TextView.class);

    }

    @Override
    public void unbind() {
        NewsImage3ViewHolder holder = this.holder;
        // Throws when unbind has already run; otherwise the four fields below are nulled in
        // constructor order.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;
        holder.title = null;
        holder.thumb = null;
        holder.read = null;
        holder.type = null;
    }
}
