/*
 * Pages a searchable list of toolbox entries from the server into a RecyclerView laid out as a
 * feedback row, then the entries, then a status footer. The constructor fires the first
 * requestData; each successful page is appended to entities and bumps mPage, while isLoading,
 * isNoMore and isLoadFailed let a caller decide whether to ask for the next page. Load results are
 * reported through the callback as done, empty or error. The footer turns into a retry button
 * after a failed later page, and entry taps open either an in-app article or a web page.
 */
package com.gh.gamecenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.OnRequestCallBackListener;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.MtaHelper;
import com.gh.common.util.UrlFilterUtils;
import com.gh.gamecenter.NewsDetailActivity;
import com.gh.gamecenter.R;
import com.gh.gamecenter.SuggestionActivity;
import com.gh.gamecenter.WebActivity;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.adapter.viewholder.ReuseViewHolder;
import com.gh.gamecenter.adapter.viewholder.ToolBoxViewHolder;
import com.gh.gamecenter.entity.ToolBoxEntity;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.suggest.SuggestType;
import com.lightgame.adapter.BaseRecyclerAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

public class ToolBoxRvAdapter extends BaseRecyclerAdapter {

    /**
     * Receives loadDone, loadEmpty and loadError so the host screen can swap between list, empty
     * and error views.
     */
    private OnRequestCallBackListener mCallback;
    /**
     * Accumulates every page received so far; list index i is shown at adapter position i + 1
     * because of the feedback row.
     */
    private List<ToolBoxEntity> entities;
    private boolean mLoading;
    private boolean mNoMore;
    /**
     * 1-based page number of the next request, advanced only after a successful response so a
     * failed page is asked for again.
     */
    private int mPage;
    private boolean hasKeyword;
    /**
     * Sent as the keyword filter only when hasKeyword is true; otherwise an empty keyword is sent.
     */
    private String keyword;
    /**
     * Set only when a later page fails while entries are already shown; bindFooter reads it to
     * show the retry state.
     */
    private boolean mLoadFailed;

    public ToolBoxRvAdapter(Context context, OnRequestCallBackListener callback,
                            boolean hasKeyword, String keyword) {
        super(context);
        this.hasKeyword = hasKeyword;
        this.keyword = keyword;
        mPage = 1;
        mCallback = callback;
        entities = new ArrayList<>();
        requestData();
    }

    /**
     * Guarded by mLoading so overlapping calls from scrolling or retry collapse into a single
     * request; the network work runs on the IO scheduler and results arrive on the main thread.
     */
    public void requestData() {
        if (mLoading) {
            return;
        }
        mLoading = true;
        RetrofitManager.getInstance(mContext).getApi().getToolKitData(mPage,
                UrlFilterUtils.getFilterQuery("keyword", hasKeyword ? keyword : ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new com.gh.gamecenter.retrofit.Response<List<ToolBoxEntity>>() {
                    @Override
                    public void onResponse(List<ToolBoxEntity> response) {
                        super.onResponse(response);
                        if (response.size() > 0) {
                            entities.addAll(response);
                        }
                        mCallback.loadDone();

                        // A short page ends paging: a full page of 20 leaves more pages possible,
                        // while a page of 7 sets mNoMore.
                        if (response.size() < 20) { //加载完毕
                            mNoMore = true;
                        }
                        notifyDataSetChanged();
                        mPage++;
                        mLoading = false;
                        // Checked after the append, so an empty reply on the first page reports
                        // empty, while an empty later page only ends paging.
                        if (entities.size() == 0) {
                            mCallback.loadEmpty();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        super.onFailure(e);
                        mLoading = false;
                        // With nothing shown the whole screen shows the error; otherwise only the
                        // footer row (the last position) is redrawn as a retry button.
                        if (entities.size() == 0) {
                            mCallback.loadError();
                        } else {
                            mLoadFailed = true;
                            notifyItemChanged(getItemCount() - 1);
                        }
                    }
                });
    }

    public boolean isNoMore() {
        return mNoMore;
    }

    public boolean isLoading() {
        return mLoading;
    }

    public boolean isLoadFailed() {
        return mLoadFailed;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;   //反馈
        }
        if (position == getItemCount() - 1) {
            return 2;   //底部
        }
        return 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            View view = mLayoutInflater.inflate(R.layout.footer_recyclerview_zone, parent, false);
            return new FooterViewHolder(view);
        } else if (viewType == 1) {
            View view = mLayoutInflater.inflate(R.layout.toolbox_reuse_feekback_item, parent, false);
            return new ReuseViewHolder(view);
        } else {
            View view = mLayoutInflater.inflate(R.layout.toolbox_item, parent, false);
            return new ToolBoxViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ToolBoxViewHolder) {
            bindItem(((ToolBoxViewHolder) holder),
                    entities.get(position - 1) /*position - 1, 去除了顶部的反馈*/ );
        } else if (holder instanceof FooterViewHolder) {
            bindFooter(((FooterViewHolder) holder));
        } else if (holder instanceof ReuseViewHolder) {
            holder.itemView.setOnClickListener(this::onFeedbackClick);
        }
    }

    private void onFeedbackClick(View v) { //反馈点击
        MtaHelper.onEvent("我的光环_新", "工具箱", "点击反馈");
        SuggestionActivity.startSuggestionActivity(
                mContext,
                SuggestType.normal,
                null, null);
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows at all, not even the feedback row or footer, so the host's
        // empty or error view is what the user sees.
        if (entities.size() > 0) {
            return entities.size() + 2;   //1个反馈 + 1个底部
        }
        return 0;
    }

    private void bindFooter(FooterViewHolder holder) {
        // Every branch sets all footer widgets because the holder is recycled and may still show a
        // previous state.
        holder.resetPadding();
        if (mLoadFailed) {
            holder.lineLeft.setVisibility(View.GONE);
            holder.lineRight.setVisibility(View.GONE);
            holder.loading.setVisibility(View.GONE);
            holder.hint.setText(R.string.footer_hint_load_fail);
            holder.itemView.setClickable(true);
            holder.itemView.setOnClickListener(this::retry);
        } else if (mNoMore) {
            holder.lineLeft.setVisibility(View.VISIBLE);
            holder.lineRight.setVisibility(View.VISIBLE);
            holder.loading.setVisibility(View.GONE);
            holder.hint.setText(R.string.footer_hint_no_more);
            holder.itemView.setClickable(false);
        } else {
            holder.lineLeft.setVisibility(View.GONE);
            holder.lineRight.setVisibility(View.GONE);
            holder.loading.setVisibility(View.VISIBLE);
            holder.hint.setText(R.string.footer_hint_loading);
            holder.itemView.setClickable(false);
        }
    }

    private void retry(View v) {
        // The flag is cleared and the footer redrawn as loading before the request starts, so the
        // footer stops acting as a retry button.
        mLoadFailed = false;
        notifyItemChanged(getItemCount() - 1);
        requestData();
    }

    private void bindItem(ToolBoxViewHolder holder, ToolBoxEntity entity) {
        holder.mDes.setText(entity.getDes());
        holder.mTitle.setText(entity.getName());
        ImageUtils.display(holder.mGameThumb, entity.getIcon());

        holder.itemView.setOnClickListener(v -> onItemClick(entity, v));
    }

    private void onItemClick(ToolBoxEntity entity, View v) {
        // Only non-null URLs containing the article prefix open the native article screen; null or
        // any other URL opens the entity in the web screen.
        String url = entity.getUrl();
        if (url != null && url.contains("http://www.news-portal.example/article/")) {
            // the article id sits between the last '/' and the 5-character file suffix
            String articleId = url.substring(url.lastIndexOf("/") + 1, url.length() - 5);
            Intent intent = NewsDetailActivity.getIntentById(
                    mContext,
                    articleId,
                    "工具箱列表");
            mContext.startActivity(intent);
        } else {
            mContext.startActivity(WebActivity.getToolBoxIntent(
                    mContext,
                    entity,
                    false));
        }
    }

}
