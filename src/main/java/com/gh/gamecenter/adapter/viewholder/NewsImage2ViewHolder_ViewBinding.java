/*
 * Binds a news row with a title, three thumbnails, a read count and a type label to the holder's
 * six fields. Unbind reverses this, nulling each field after confirming that the binding was still
 * active.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.R;

public class NewsImage2ViewHolder_ViewBinding implements Unbinder {
    private NewsImage2ViewHolder holder;

    public NewsImage2ViewHolder_ViewBinding(NewsImage2ViewHolder holder, View source) {
        this.holder = holder;

        holder.title = Utils.findRequiredViewAsType(source, R.id.news_image2_title, "field 'title'", TextView.class);
        // The three thumbnails use the separate ids thumb1 to thumb3, each a Fresco
        // SimpleDraweeView, so the layout must provide all three.
        holder.thumb1 = Utils.findRequiredViewAsType(source, R.id.news_image2_thumb1, "field 'thumb1'", SimpleDraweeView.class);
        holder.thumb2 = Utils.findRequiredViewAsType(source, R.id.news_image2_thumb2, "field 'thumb2'", SimpleDraweeView.class);
        holder.thumb3 = Utils.findRequiredViewAsType(source, R.id.news_image2_thumb3, "field 'thumb3'", SimpleDraweeView.class);
        holder.read = Utils.findRequiredViewAsType(source, R.id.news_image2_read, "field 'read'", TextView.class);
        holder.type = Utils.findRequiredViewAsType(source, R.id.news_image2_type, "field 'type'", TextView.class);
    }

    @Override
    public void unbind() {
        // The local copy keeps the holder reachable for nulling its fields after this.holder is
        // cleared; a null value means unbind already ran, and that call throws.
        NewsImage2ViewHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;
        holder.title = null;
        holder.thumb1 = null;
        holder.thumb2 = null;
        holder.thumb3 = null;
        holder.read = null;
        holder.type = null;
    }
}
