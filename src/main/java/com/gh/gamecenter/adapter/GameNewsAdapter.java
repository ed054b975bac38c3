/*
 * Lists a game's articles of one type, fetched page by page, in a fixed row order: the type grid
 * at position 0, the search box at 1 once openSearch has run, the articles, and always exactly one
 * footer last. newsStart gives the index of the first article, and getItemViewType,
 * onBindViewHolder and getItemCount all depend on it, so the head rows must only change through
 * searchOpened. loadMore sets loading, over and networkError; the footer reads these when bound,
 * and the owner reads them through the getters to decide when to ask for more. A tap on the footer
 * after a failure retries, and a search opens a separate results screen.
 */
package com.gh.gamecenter.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrovio.assistant.fragment.game.GameNewsSearchResultFragment;
import com.gh.common.util.NewsUtils;
import com.gh.gamecenter.GameNewsActivity;
import com.gh.gamecenter.NewsDetailActivity;
import com.gh.gamecenter.NormalActivity;
import com.gh.gamecenter.R;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.adapter.viewholder.GameNewsSearchViewHolder;
import com.gh.gamecenter.adapter.viewholder.GameNewsTypeListViewHolder;
import com.gh.gamecenter.adapter.viewholder.NewsTextViewHolder;
import com.gh.gamecenter.entity.NewsEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.lightgame.adapter.BaseRecyclerAdapter;
import com.lightgame.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

/**
 * A game's articles of one type, paged: the type grid as the first row, the search box under it
 * once opened, the articles, and a footer (loading, the end, or a failure to tap for a retry).
 */
public class GameNewsAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_SEARCH = 1;
    private static final int TYPE_NEWS = 2;
    private static final int TYPE_FOOTER = 3;

    private final List<String> typeList;
    private final String gameId;
    private final String type;
    private final String entrance;
    private final LinearLayout noDataView;
    private final List<NewsEntity> newsList = new ArrayList<>();
    private boolean searchOpened;
    private boolean loading;
    private boolean over;
    private boolean networkError;
    /**
     * Next page to fetch, starting at 1. It is raised only from the page that succeeded.
     */
    private int page = 1;

    public GameNewsAdapter(Context context, List<String> typeList, RecyclerView recyclerView, String gameId,
                           String type, String entrance, LinearLayout noDataView) {
        super(context);
        this.typeList = typeList;
        this.gameId = gameId;
        this.type = type;
        this.entrance = entrance;
        this.noDataView = noDataView;
        // Hidden until the first response shows whether the list is empty.
        noDataView.setVisibility(View.GONE);
        loadMore();
    }

    /**
     * Adding the search row shifts every article down by one. A second call does nothing, and
     * nothing in this class closes the row again.
     */
    public void openSearch() {
        if (!searchOpened) {
            searchOpened = true;
            // Position 1 is right under the type grid, which matches newsStart() becoming 2.
            notifyItemInserted(1);
        }
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isOver() {
        return over;
    }

    public boolean isNetworkError() {
        return networkError;
    }

    public void loadMore() {
        loading = true;
        networkError = false;
        // For gameId "123" and type "video" the filter is "game_id:123,type:video". When type is
        // the literal "全部" the type clause is left out, giving "game_id:123".
        String filter = "game_id:" + gameId + ("全部".equals(type) ? "" : ",type:" + type);
        // The requested page is captured so that the success handler advances from it, not from
        // whatever page holds by then.
        final int loadPage = page;
        RetrofitManager.getInstance(mContext).getApi().getArticleList(filter, loadPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<NewsEntity>>() {
                    @Override
                    public void onResponse(List<NewsEntity> response) {
                        loading = false;
                        newsList.addAll(response);
                        page = loadPage + 1;
                        // A page of fewer than 20 entries is treated as the last. A full page of
                        // 20 leaves over false.
                        over = response.size() < 20;
                        noDataView.setVisibility(newsList.isEmpty() ? View.VISIBLE : View.GONE);
                        // The whole list is refreshed because the footer's state changes along
                        // with the new rows.
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        loading = false;
                        // Only the footer is redrawn, to show the failure hint; the loaded
                        // articles stay.
                        networkError = true;
                        notifyItemChanged(getItemCount() - 1);
                    }
                });
    }

    private int newsStart() {
        // Index of the first article: 1 after the type grid alone, 2 when the search row is also
        // shown.
        return searchOpened ? 2 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The order of checks matters. With no articles and the search closed, getItemCount is 2
        // and position 1 is the footer. With the search open it is 3: position 1 is the search row
        // and position 2 is the footer.
        if (position == 0) return TYPE_HEAD;
        if (searchOpened && position == 1) return TYPE_SEARCH;
        if (position == getItemCount() - 1) return TYPE_FOOTER;
        return TYPE_NEWS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEAD:
                GameNewsTypeListViewHolder head = new GameNewsTypeListViewHolder(mLayoutInflater.inflate(R.layout.game_news_type_list, parent, false));
                // Five types per row.
                head.typeList.setLayoutManager(new GridLayoutManager(mContext, 5));
                // The grid receives the current type so that it can highlight it.
                head.typeList.setAdapter(new GameNewsTypeListAdapter(mContext, typeList, type));
                return head;
            case TYPE_SEARCH:
                return new GameNewsSearchViewHolder(mLayoutInflater.inflate(R.layout.game_news_search, parent, false));
            case TYPE_FOOTER:
                return new FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false));
            default:
                return new NewsTextViewHolder(mLayoutInflater.inflate(R.layout.item_news_type_text, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GameNewsSearchViewHolder) {
            GameNewsSearchViewHolder searchHolder = (GameNewsSearchViewHolder) holder;
            // The text is trimmed first, so a box holding only spaces counts as empty.
            searchHolder.searchTv.setOnClickListener(v -> search(searchHolder.searchEt.getText().toString().trim()));
        } else if (holder instanceof NewsTextViewHolder) {
            NewsTextViewHolder newsHolder = (NewsTextViewHolder) holder;
            // A position maps to an article by subtracting the head rows: with the search open,
            // position 2 is newsList[0].
            NewsEntity news = newsList.get(position - newsStart());
            newsHolder.title.setText(news.getTitle());
            NewsUtils.setNewsType(newsHolder.type, news.getType(), news.getPriority(), position);
            newsHolder.itemView.setOnClickListener(v -> {
                NewsUtils.statNewsViews(mContext, news.getId());
                // This screen's marker is appended to the entrance: entrance "home" and type
                // "video" give "home+(游戏新闻[video])".
                NewsDetailActivity.startNewsDetailActivity(mContext, news, entrance + "+(游戏新闻[" + type + "])");
            });
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footer = (FooterViewHolder) holder;
            // The spinner shows only while more may come and the last request has not failed.
            footer.loading.setVisibility(networkError || over ? View.GONE : View.VISIBLE);
            // Failure wins over the end state: after a failed request the hint asks for a retry,
            // even if an earlier page was already the last.
            footer.hint.setText(networkError ? R.string.loadmore_failed : over ? R.string.loadmore_nomoredata : R.string.loadmore_loading);
            footer.itemView.setOnClickListener(v -> {
                // Taps do nothing unless the last request failed. loadMore clears networkError,
                // and the footer is redrawn so the spinner comes back at once.
                if (networkError) {
                    loadMore();
                    notifyItemChanged(getItemCount() - 1);
                }
            });
        }
    }

    private void search(String keyword) {
        // An empty keyword only shows a toast; no search screen opens.
        if (keyword.isEmpty()) {
            Utils.toast(mContext, R.string.search_empty_tip);
            return;
        }
        Bundle bundle = new Bundle();
        // The game name is filled in only when the context is a GameNewsActivity; otherwise the
        // key is stored with null.
        bundle.putString("gameName", mContext instanceof GameNewsActivity ? ((GameNewsActivity) mContext).getGameName() : null);
        bundle.putString("gameId", gameId);
        bundle.putString("searchKey", keyword);
        bundle.putString("entrance", entrance);
        NormalActivity.startFragment(mContext, GameNewsSearchResultFragment.class, bundle);
    }

    @Override
    public int getItemCount() {
        // The count is the head rows plus the articles plus the footer, so with no articles the
        // list still has two or three rows.
        return newsStart() + newsList.size() + 1;
    }
}
