/*
 * Pages a comment's trace from the API into a list, and binds each entry as a comment row with a
 * quote of its parent and a reply button that goes to the listener. The constructor starts the
 * first request. Later pages come from the owner calling loadData, which should check isLoading
 * and isOver first, since loadData itself does not. Results are observed on the main thread, so
 * mPage, mIsLoading and mIsOver change only there. Whenever a request ends, the no-data view and
 * the list swap visibility according to whether any comment has arrived.
 */
package com.gh.gamecenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.CommentUtils;
import com.gh.common.util.ImageUtils;
import com.gh.gamecenter.R;
import com.gh.gamecenter.adapter.viewholder.CommentViewHolder;
import com.gh.gamecenter.entity.CommentEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.lightgame.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

/**
 * The conversation a comment belongs to, page by page; with nothing to show, the no-data view is
 * shown instead of the list.
 */
public class CommentDetailAdapter extends BaseRecyclerAdapter<CommentViewHolder> {
    /**
     * A page with fewer entries than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 20;

    private final String mCommentId;
    private final OnCommentCallBackListener mListener;
    private final View mNoData;
    private final RecyclerView mRecyclerView;
    private final List<CommentEntity> mComments = new ArrayList<>();
    /**
     * Next page to request, starting at 1. It advances only after a successful response, so a
     * failed page is asked for again on the next call.
     */
    private int mPage = 1;
    private boolean mIsLoading;
    private boolean mIsOver;

    public CommentDetailAdapter(Context context, String commentId, OnCommentCallBackListener listener,
                                View noData, RecyclerView recyclerView) {
        super(context);
        mCommentId = commentId;
        mListener = listener;
        mNoData = noData;
        mRecyclerView = recyclerView;
        loadData();
    }

    public boolean isOver() {
        return mIsOver;
    }

    public boolean isLoading() {
        return mIsLoading;
    }

    public void loadData() {
        mIsLoading = true;
        // The network work runs on the IO scheduler and the callbacks run on the main thread, so
        // the list and the views are changed only there.
        RetrofitManager.getInstance(mContext).getApi()
                .getCommentTrace(mCommentId, mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<CommentEntity>>() {
                    @Override
                    public void onResponse(List<CommentEntity> response) {
                        mIsLoading = false;
                        // For example, a response of 7 entries marks the end. One of exactly 20
                        // leaves mIsOver false, so one more page, possibly empty, gets requested.
                        mIsOver = response.size() < PAGE_SIZE;
                        mPage++;
                        int start = mComments.size();
                        mComments.addAll(response);
                        // Only the new range is announced: with 20 comments shown and 7 arriving,
                        // items 20 to 26 are inserted.
                        notifyItemRangeInserted(start, response.size());
                        showNoData(mComments.isEmpty());
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        mIsLoading = false;
                        // A failure keeps what is already shown; the no-data view appears only if
                        // nothing was ever loaded.
                        showNoData(mComments.isEmpty());
                    }
                });
    }

    private void showNoData(boolean noData) {
        mNoData.setVisibility(noData ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(noData ? View.GONE : View.VISIBLE);
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder(mLayoutInflater.inflate(R.layout.comment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        CommentEntity comment = mComments.get(position);
        // The avatar and name are set only when the comment carries a user.
        if (comment.getUser() != null) {
            ImageUtils.display(holder.commentUserIconDv, comment.getUser().getIcon());
            holder.commentUserNameTv.setText(comment.getUser().getName());
        }
        holder.commentContentTv.setText(comment.getContent());
        // A vote count of zero or less leaves the like count blank instead of showing 0.
        holder.commentLikeCountTv.setText(comment.getVote() > 0 ? String.valueOf(comment.getVote()) : "");
        CommentUtils.setCommentTime(holder.commentTimeTv, comment.getTime());
        // The quote shows only when the parent exists, has a user and has non-empty text.
        // Otherwise it is hidden, so a recycled row drops the previous quote.
        if (comment.getParent() != null && comment.getParent().getUser() != null
                && !TextUtils.isEmpty(comment.getParent().getComment())) {
            holder.quoteContainer.setVisibility(View.VISIBLE);
            holder.quoteAuthorTv.setText(comment.getParent().getUser().getName());
            holder.quoteContentTv.setText(comment.getParent().getComment());
        } else {
            holder.quoteContainer.setVisibility(View.GONE);
        }
        // The reply button passes this row's comment to the listener, which decides what replying
        // does.
        holder.commentReply.setOnClickListener(v -> mListener.onCommentReply(comment));
    }

    @Override
    public int getItemCount() {
        return mComments.size();
    }
}
