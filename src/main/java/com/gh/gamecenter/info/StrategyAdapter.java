/*
 * Loads strategy articles page by page by itself, without a list view model, and shows them as
 * text rows followed by one footer row. loadPage fetches the current page. mergeEntities records
 * the raw page size, then filters the page and removes duplicates against the loaded items.
 * handleList appends the result, notifies the RecyclerView and advances the page. The loading,
 * noMoreData and loadFailed flags drive both the footer text and canLoadMore. A failure on the
 * first page goes to requestCallback; a later failure shows a tappable retry footer.
 */
package com.gh.gamecenter.info;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.OnListClickListener;
import com.gh.base.OnRequestCallBackListener;
import com.gh.common.constant.Config;
import com.gh.common.util.NewsUtils;
import com.gh.common.util.UrlFilterUtils;
import com.gh.gamecenter.R;
import com.gh.gamecenter.adapter.viewholder.NewsFooterViewHolder;
import com.gh.gamecenter.adapter.viewholder.NewsTextViewHolder;
import com.gh.gamecenter.entity.NewsEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.lightgame.adapter.BaseRecyclerAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

class StrategyAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    private List<NewsEntity> entities;

    private boolean loading;
    private boolean noMoreData;
    private boolean loadFailed;
    private int page;
    /**
     * Holds the size of the last server page before filtering and is used to tell whether more
     * pages exist.
     */
    private int lastPageSize;
    private OnRequestCallBackListener requestCallback;
    private OnListClickListener clickListener;

    StrategyAdapter(Context context, OnRequestCallBackListener requestCallback, OnListClickListener clickListener) {
        super(context);
        this.requestCallback = requestCallback;
        this.clickListener = clickListener;
        entities = new ArrayList<>();
        loading = false;
        noMoreData = false;
        loadFailed = false;
        // Pages are numbered from 1, and the page-1 case decides how a failure is reported.
        page = 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 1) {
            View view = mLayoutInflater.inflate(R.layout.item_news_type_text, parent, false);
            return new NewsTextViewHolder(view, clickListener);
        } else {
            View view = mLayoutInflater.inflate(R.layout.item_news_footer, parent, false);
            return new NewsFooterViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NewsTextViewHolder) {
            NewsTextViewHolder holder1 = (NewsTextViewHolder) holder;
            NewsEntity entity = entities.get(position);
            // 绑定点击事件
            holder1.setClickData(entity);

            if (!TextUtils.isEmpty(entity.getType())) {
                // A pinned item (non-zero priority) at position 0 gets the first-top label, and
                // other pinned items get the plain top label. Both cases overwrite the entity's
                // type, so the lines below use the rewritten label and later binds see it as the
                // type.
                if (position == 0 && entity.getPriority() != 0) {
                    holder1.type.setText(R.string.news_top_first);
                    entity.setType(mContext.getString(R.string.news_top_first));
                } else if (entity.getPriority() != 0)  {
                    holder1.type.setText(R.string.news_top);
                    entity.setType(mContext.getString(R.string.news_top));
                } else {
                    holder1.type.setText(entity.getType());
                }
                holder1.type.setVisibility(View.VISIBLE);
            } else {
                holder1.type.setVisibility(View.GONE);
            }
            holder1.type.setBackgroundResource(NewsUtils.getTypeBackground(entity.getType()));
            holder1.type.setText(entity.getType());
            holder1.title.setText(entity.getTitle());
        } else {
            final NewsFooterViewHolder footerHolder = (NewsFooterViewHolder) holder;

            // noMoreData takes precedence over loadFailed, which takes precedence over the loading
            // hint.
            if (noMoreData) {
                footerHolder.hint.setText(R.string.news_footer_nomore);
                footerHolder.loading.setVisibility(View.GONE);
            } else if (loadFailed) {
                footerHolder.hint.setText(R.string.news_footer_failed);
                footerHolder.loading.setVisibility(View.GONE);
            } else {
                footerHolder.hint.setText(R.string.news_footer_loading);
                footerHolder.loading.setVisibility(View.VISIBLE);
            }

            footerHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only a failed footer reacts. It clears the flag and shows the loading hint,
                    // then loadPage retries the same page, because page advances only on success.
                    if (loadFailed) {
                        loadFailed = false;
                        footerHolder.hint.setText(R.string.news_footer_loading);
                        footerHolder.loading.setVisibility(View.VISIBLE);
                        loadPage();
                    }
                }
            });
        }
    }

    public void loadPage() {
        loading = true;
        // mergeEntities runs inside map, before observeOn, so it executes off the main thread
        // while handleList runs on it.
        RetrofitManager.getInstance(mContext).getApi()
                .getArticleList(UrlFilterUtils.getFilterQuery("type_group", "攻略"), page)
                .map(this::mergeEntities)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<NewsEntity>>() {
                    @Override
                    public void onResponse(List<NewsEntity> list) {
                        handleList(list);
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        loading = false;
                        // After a first-page failure the host is told through requestCallback;
                        // after a later failure the footer is marked as failed and redrawn.
                        if (page == 1) {
                            requestCallback.loadError();
                        } else {
                            loadFailed = true;
                            notifyItemChanged(getItemCount() - 1);
                        }
                    }

                    public void handleList(List<NewsEntity> list) {
                        if (list.size() != 0) {
                            entities.addAll(list);
                            // Up to 20 items the whole list is refreshed; beyond that only the new
                            // range is inserted. E.g. 20 loaded plus 18 new inserts 18 rows at
                            // index 20, and the following notify redraws the previous last article
                            // at 39 - 18 - 2 = 19.
                            if (entities.size() <= 20) {
                                notifyDataSetChanged();
                            } else {
                                // 局部刷新
                                notifyItemRangeInserted(entities.size() - list.size(), list.size());
                            }

                            // 刷新原有的最后一条
                            notifyItemChanged(getItemCount() - list.size() - 2);
                        }

                        // This uses the unfiltered page size, so a full page of 20 keeps loading
                        // enabled even if filtering removed items; a page of 15 marks the end.
                        if (lastPageSize < 20) {
                            // 没有更多数据
                            noMoreData = true;
                            notifyItemChanged(getItemCount() - 1);
                        }

                        // Checks the total rather than this page, so a later empty page still
                        // reports loadDone.
                        if (entities.size() == 0) {
                            requestCallback.loadEmpty();
                        } else {
                            requestCallback.loadDone();
                        }
                        // The page advances after every successful response, including an empty
                        // one.
                        page++;
                        loading = false;
                    }
                });
    }

    private List<NewsEntity> mergeEntities(List<NewsEntity> list) throws Exception {
        // Recorded before filterNews and removeDuplicates can shrink the list, so it reflects what
        // the server sent.
        lastPageSize = list.size();
        Config.filterNews(list);
        return NewsUtils.removeDuplicates(entities, list);
    }

    @Override
    public int getItemViewType(int position) {
        // The last row is always the footer, since getItemCount adds one even when entities is
        // empty.
        if (position == (getItemCount() - 1)) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        return entities.size() + 1;
    }

    public boolean canLoadMore() {
        // All three flags must be clear, so after a failure the footer must be tapped before
        // scrolling can load more.
        return !loadFailed && !loading && !noMoreData;
    }
}
