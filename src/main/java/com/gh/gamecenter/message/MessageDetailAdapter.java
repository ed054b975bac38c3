/*
 * Shows comment rows followed by a single footer, but shows no rows at all until at least one
 * comment is loaded. Each row fills in the text, like count, time and author. A quote block
 * appears when the comment answers another user. Liking requires a login first.
 */
package com.gh.gamecenter.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.CheckLoginUtils;
import com.gh.common.util.CommentUtils;
import com.gh.common.util.NumberUtils;
import com.gh.gamecenter.R;
import com.gh.gamecenter.adapter.OnCommentCallBackListener;
import com.gh.gamecenter.adapter.viewholder.CommentViewHolder;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.baselist.ListAdapter;
import com.gh.gamecenter.entity.CommentEntity;

/**
 * An article's comments, newest first, with the list footer; a row's reply goes to the listener.
 */
public class MessageDetailAdapter extends ListAdapter<CommentEntity> {
    private final OnCommentCallBackListener mListener;

    public MessageDetailAdapter(Context context, OnCommentCallBackListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // 101 is the footer type and 100 is a comment. Whenever items exist, the last position is
        // the footer.
        return position == getItemCount() - 1 ? 101 : 100;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 101) {
            return new FooterViewHolder(mLayoutInflater.inflate(R.layout.footer_list_normal, parent, false));
        }
        return new CommentViewHolder(mLayoutInflater.inflate(R.layout.comment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer has no entity, so binding stops after its load state is set.
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).setStateWithHint(mIsLoading, mIsNetworkError, mIsOver, R.string.load_over_hint);
            return;
        }
        // There is no offset: comments start at position 0, and the footer follows at the list
        // size.
        CommentEntity comment = mEntityList.get(position);
        CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
        commentViewHolder.commentContentTv.setText(comment.getContent());
        commentViewHolder.commentLikeCountTv.setText(NumberUtils.formatCount(comment.getVote()));
        CommentUtils.setCommentTime(commentViewHolder.commentTimeTv, comment.getTime());
        CommentUtils.setCommentUserView(mContext, commentViewHolder, comment);
        // A quote needs both a parent and the parent's user. Otherwise the block is hidden, which
        // also clears it from a recycled view that showed one before.
        boolean quoted = comment.getParent() != null && comment.getParent().getUser() != null;
        commentViewHolder.quoteContainer.setVisibility(quoted ? View.VISIBLE : View.GONE);
        if (quoted) {
            commentViewHolder.quoteAuthorTv.setText(String.format("@%s", comment.getParent().getUser().getName()));
            commentViewHolder.quoteContentTv.setText(comment.getParent().getComment());
        }
        // Login is checked first. The like runs only after login succeeds, and it receives this
        // row's count and icon views.
        commentViewHolder.commentLikeContainer.setOnClickListener(v -> CheckLoginUtils.checkLogin(mContext, "资讯文章-评论-点赞",
                () -> CommentUtils.likeComment(mContext, comment, commentViewHolder.commentLikeCountTv, commentViewHolder.commentLikeIv, null)));
        commentViewHolder.commentReply.setOnClickListener(v -> mListener.onCommentReply(comment));
    }

    @Override
    public int getItemCount() {
        // An empty list gives 0 rather than 1, so no lone footer shows before data arrives. For
        // example, 4 comments give 5 rows.
        return mEntityList.isEmpty() ? 0 : mEntityList.size() + 1;
    }
}
