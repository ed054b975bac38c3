/*
 * Holds every view a comment row can show as public fields that adapters fill in directly. These
 * cover the author, avatar and badges, the content, likes and time, a quote of the parent, and the
 * reply and more controls.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.base.BaseRecyclerViewHolder;

/**
 * One comment row; its views are bound by CommentViewHolder_ViewBinding.
 */
public class CommentViewHolder extends BaseRecyclerViewHolder {
    public TextView commentContentTv;
    public ImageView commentLikeIv;
    public View commentLikeContainer;
    public TextView commentLikeCountTv;
    public TextView commentTimeTv;
    public SimpleDraweeView commentUserIconDv;
    public SimpleDraweeView commentUserBadgeIv;
    public TextView commentUserNameTv;
    public TextView commentAuthorTv;
    public View commentBadge;
    /**
     * Container of the parent quote. Adapters show or hide it as a whole, as CommentDetailAdapter
     * does.
     */
    public ViewGroup quoteContainer;
    public TextView quoteAuthorTv;
    public TextView quoteContentTv;
    public SimpleDraweeView userBadgeSdv;
    public TextView badgeNameTv;
    public SimpleDraweeView quoteAuthorBadgeSdv;
    public View commentMore;
    /**
     * Adapters attach their reply handler to this view.
     */
    public View commentReply;
    public View replyLine;

    public CommentViewHolder(View itemView) {
        super(itemView);
    }
}
