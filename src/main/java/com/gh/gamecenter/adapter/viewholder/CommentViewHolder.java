package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import butterknife.ButterKnife;

/**
 * A comment: author, badge, content, quoted comment, time, like, reply and more.
 */
public class CommentViewHolder extends RecyclerView.ViewHolder {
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
    public ViewGroup quoteContainer;
    public TextView quoteAuthorTv;
    public TextView quoteContentTv;
    public SimpleDraweeView userBadgeSdv;
    public TextView badgeNameTv;
    public SimpleDraweeView quoteAuthorBadgeSdv;
    public View commentMore;
    public View commentReply;
    public View replyLine;

    public CommentViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
