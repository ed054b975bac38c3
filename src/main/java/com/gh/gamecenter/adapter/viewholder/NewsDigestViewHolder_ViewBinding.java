/*
 * Connects a digest list item holder to its thirteen views: thumbnail, title, time, content, image
 * row, read icon and count, comment container and count, share button, two hints and a count
 * container. The constructor lookups fill the holder's fields. Unbind first checks that the
 * binding has not been released and then nulls every one of them.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.common.view.GameIconView;
import com.gh.gamecenter.R;

public class NewsDigestViewHolder_ViewBinding implements Unbinder {
    private NewsDigestViewHolder holder;

    public NewsDigestViewHolder_ViewBinding(NewsDigestViewHolder holder, View source) {
        this.holder = holder;

        holder.thumb = Utils.findRequiredViewAsType(source, R.id.news_digest_thumb, "field 'thumb'", GameIconView.class);
        holder.title = Utils.findRequiredViewAsType(source, R.id.news_digest_title, "field 'title'", TextView.class);
        holder.time = Utils.findRequiredViewAsType(source, R.id.news_digest_time, "field 'time'", TextView.class);
        holder.content = Utils.findRequiredViewAsType(source, R.id.news_digest_content, "field 'content'", TextView.class);
        holder.imgLayout = Utils.findRequiredViewAsType(source, R.id.news_digest_img_layout, "field 'imgLayout'", LinearLayout.class);
        // Fetched as a plain View with no cast, so any widget class at this id is accepted.
        holder.readIcon = Utils.findRequiredView(source, R.id.news_digest_read_icon, "field 'readIcon'");
        holder.readNum = Utils.findRequiredViewAsType(source, R.id.news_digest_read_num, "field 'readNum'", TextView.class);
        // This id and the share id below use an item_concern prefix instead of news_digest, so the
        // row layout must contain those ids as well.
        holder.comment = Utils.findRequiredViewAsType(source, R.id.item_concern_reuse_ll, "field 'comment'", LinearLayout.class);
        holder.commentnum = Utils.findRequiredViewAsType(source, R.id.news_digest_commentnum, "field 'commentnum'", TextView.class);
        // The share field is an ImageView, so the view at this id has to be an ImageView or a
        // subclass.
        holder.share = Utils.findRequiredViewAsType(source, R.id.item_concern_share_ll, "field 'share'", ImageView.class);
        holder.iconHint = Utils.findRequiredViewAsType(source, R.id.news_digest_icon_hint, "field 'iconHint'", ImageView.class);
        holder.mLibaoHint = Utils.findRequiredViewAsType(source, R.id.news_digest_libao_hint, "field 'mLibaoHint'", TextView.class);
        // This is also an untyped View lookup, like readIcon, so only the presence of the id is
        // checked.
        holder.countContainer = Utils.findRequiredView(source, R.id.news_digest_count_container, "field 'countContainer'");
    }

    @Override
    public void unbind() {
        NewsDigestViewHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;
        // Each of the thirteen fields set in the constructor is released here.
        holder.thumb = null;
        holder.title = null;
        holder.time = null;
        holder.content = null;
        holder.imgLayout = null;
        holder.readIcon = null;
        holder.readNum = null;
        holder.comment = null;
        holder.commentnum = null;
        holder.share = null;
        holder.iconHint = null;
        holder.mLibaoHint = null;
        holder.countContainer = null;
    }
}
