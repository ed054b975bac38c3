/*
 * Shows search results for one game's articles, starting from a keyword and game id passed in the
 * arguments, with a text field and a button to search again. loadNews requests one page,
 * processNewsList filters and merges it on the io thread, and the main-thread callback appends the
 * result to newsList, which NewsSearchAdapter draws with a footer row. Paging is governed by page,
 * canLoadMore, noMoreData and loadFailed, which the scroll listener, the footer and the callbacks
 * read and reset. A Handler delays new searches and retries, and its pending posts are removed on
 * destroy.
 */
package com.fenrovio.assistant.fragment.game;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gh.common.constant.Config;
import com.gh.common.util.DataCollectionUtils;
import com.gh.common.util.NewsUtils;
import com.gh.common.util.UrlFilterUtils;
import com.gh.common.view.VerticalItemDecoration;
import com.gh.gamecenter.NewsDetailActivity;
import com.gh.gamecenter.R;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.adapter.viewholder.NewsTextViewHolder;
import com.gh.gamecenter.entity.NewsEntity;
import com.gh.gamecenter.normal.NormalFragment;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.lightgame.utils.Util_System_Keyboard;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

public class GameNewsSearchResultFragment extends NormalFragment{

    @BindView(R.id.mNewsSearchRv)
    RecyclerView mNewsSearchRv;
    @BindView(R.id.mNewsSearchTv)
    TextView mNewsSearchTv;
    @BindView(R.id.mNoDataLl)
    LinearLayout mNoneData;
    @BindView(R.id.mNewsSearchEt)
    EditText mNewsSearchEt;
    @BindView(R.id.mLoading)
    LinearLayout mLoading;
    @BindView(R.id.mNoConn)
    LinearLayout mNoConn;
    /**
     * The current keyword; loadNews compares it with the keyword captured at request time to drop
     * results of an older search.
     */
    private String searchKey;
    private String gameId;
    private LinearLayoutManager layoutManager;
    private List<NewsEntity> newsList;
    private NewsSearchAdapter searchAdapter;

    private boolean canLoadMore = true;                 // 用于防止加载多次的标识
    private boolean noMoreData = false;                 // 是否加载更多过程中判断数据已无更多的标识
    private boolean loadFailed = false;                 // 加载更多失败的标识
    /**
     * Runs the delayed search and retry requests; onDestroy removes its pending posts so they do
     * not fire after the fragment is gone.
     */
    private Handler handler = new Handler();
    private int page = 1;                               // 当前请求的页码
    /**
     * Raw size of the last page before filtering, set on the io thread in processNewsList and read
     * in onResponse to decide whether paging ends.
     */
    private int lastPageSize;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_news_result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        String title = bundle.getString("gameName");
        searchKey = bundle.getString("searchKey");
        gameId = bundle.getString("gameId");
        setNavigationTitle(title);
        newsList = new ArrayList<>();
        searchAdapter = new NewsSearchAdapter();
        layoutManager = new LinearLayoutManager(getContext());
        mNewsSearchRv.setLayoutManager(layoutManager);
        mNewsSearchRv.setAdapter(searchAdapter);
        mNewsSearchRv.addItemDecoration(new VerticalItemDecoration(getContext(), false));
        mNewsSearchEt.setText(searchKey);
        // Places the cursor after the prefilled keyword.
        mNewsSearchEt.setSelection(searchKey.length());
        loadNews(page);
        mNewsSearchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchKey = mNewsSearchEt.getText().toString().trim();
                // The keyword is trimmed first, so input of only spaces counts as empty and shows
                // the tip instead of searching.
                if (searchKey.length() >= 1) {
                    // Old results are cleared and the loading view shown at once, before the
                    // delayed request starts.
                    newsList.clear();
                    searchAdapter.notifyDataSetChanged();
                    mLoading.setVisibility(View.VISIBLE);
                    mNoneData.setVisibility(View.GONE);
                    Util_System_Keyboard.hideSoftKeyboard(getActivity());
                    // Removing pending posts first means rapid repeated taps start a single
                    // request, 500 ms after the last tap.
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Paging state is reset so the new keyword starts from page 1 with no
                            // end or failure flag left over.
                            page = 1;
                            noMoreData = false;
                            loadFailed = false;
                            loadNews(page);
                        }
                    }, 500);
                } else toast(R.string.search_empty_tip);

            }
        });


        // 监听适配器上拉加载更多
        mNewsSearchRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Triggers when scrolling stops with the footer (the last item) visible;
                // canLoadMore is cleared before the request so further idle events start no second
                // load until a callback sets it back.
                if ((newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findLastVisibleItemPosition() + 1 == searchAdapter.getItemCount()) &&
                        canLoadMore && !noMoreData && !loadFailed) {
                    canLoadMore = false;
                    // The page is advanced before the request: after page 1 has loaded, the next
                    // load asks for page 2.
                    page += 1;
                    loadNews(page);
                }
            }
        });
        // 无网络时点击重试
        mNoConn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNoConn.setVisibility(View.GONE);
                mLoading.setVisibility(View.VISIBLE);
                // The retry starts after 1000 ms and asks for page 1.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadFailed = false;
                        loadNews(1);
                    }
                }, 1000);

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 根据搜索关键字加载数据
     *
     * @param page 本次请求的页码，为1时显示无数据或无网络的提示
     */
    private  void loadNews(int page){
        // The keyword is URI-encoded, and the game id is passed through the filter helper. The
        // page sent is the argument.
        final String key = searchKey;
        // key captures the keyword at call time; in the callbacks, page is this method's argument,
        // not the field.
        RetrofitManager.getInstance(getContext()).getApi().getSearchNews("https://api.example/v4d5d0/articles:search?keyword=" + Uri.encode(searchKey) + "&view=digest&filter=" + UrlFilterUtils.getFilterQuery("game_id", gameId) + "&page=" + page)
                .map(this::processNewsList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<NewsEntity>>() {
                    @Override
                    public void onResponse(List<NewsEntity> newsList) {
                        // A result for a keyword that is no longer current is ignored and changes
                        // no state.
                        if (!key.equals(searchKey)) return;
                        canLoadMore = true;
                        mLoading.setVisibility(View.GONE);
                        mNoneData.setVisibility(View.GONE);
                        // A non-empty page is appended; an empty page ends paging, shows the
                        // no-data view when it was page 1 and rebinds the footer to its final
                        // state.
                        if (newsList.size() != 0) {
                            GameNewsSearchResultFragment.this.newsList.addAll(newsList);
                            searchAdapter.notifyDataSetChanged();
                        } else {
                            if (page == 1) mNoneData.setVisibility(View.VISIBLE);
                            noMoreData = true;
                            searchAdapter.notifyItemChanged(searchAdapter.getItemCount() - 1);
                        }
                        // Uses the unfiltered size: a page of 20 items with 3 filtered out still
                        // allows another request, while a page of 15 ends paging.
                        if (lastPageSize < 20) {
                            noMoreData = true;
                        }
                    }

                    @Override
                    public void onFailure(HttpException exception) {
                        if (!key.equals(searchKey)) return;
                        // On page 1 the no-connection view replaces the loading view; on later
                        // pages only the footer switches to its tap-to-retry state.
                        if (page == 1) {
                            mNoConn.setVisibility(View.VISIBLE);
                            mLoading.setVisibility(View.GONE);
                        }
                        canLoadMore = true;
                        toast(R.string.loadFailed);
                        loadFailed = true;
                        searchAdapter.notifyItemChanged(searchAdapter.getItemCount() - 1);
                    }
                });
    }



    // 转换新闻列表
    private List<NewsEntity> processNewsList(List<NewsEntity> finalListData) throws Exception {
        // Recorded before filtering, so the end-of-data check sees how many items the server sent.
        lastPageSize = finalListData.size();
        Config.filterNews(finalListData);
        // The list returned by NewsUtils.mergeNewsList, given the current results and the filtered
        // page, is what onResponse appends.
        return NewsUtils.mergeNewsList(newsList, finalListData);
    }

    /**
     * One row per newsList entry plus a footer at index newsList.size(); view type 0 is the footer
     * and 1 an article.
     */
    public class NewsSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_next_page, parent, false);
                return new FooterViewHolder(footerView);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_type_text, parent, false);
                return new NewsTextViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof NewsTextViewHolder) {
                final NewsTextViewHolder textHolder = (NewsTextViewHolder) holder;
                // Titles are rendered as HTML rather than plain text.
                textHolder.title.setText(Html.fromHtml(newsList.get(position).getTitle()));
                textHolder.type.setVisibility(View.GONE);
                textHolder.line.setVisibility(View.GONE);
                textHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read from the holder at click time, so the entry matches
                        // the row's current place in the list.
                        NewsEntity newsEntity = newsList.get(holder.getPosition());
                        // A click is recorded, the view is counted and the detail screen opens
                        // with an entrance string that includes the keyword.
                        DataCollectionUtils.uploadClick(getContext(), "列表", "游戏新闻搜索", newsEntity.getTitle());
                        NewsUtils.statNewsViews(getContext(), newsEntity.getId());
                        NewsDetailActivity.startNewsDetailActivity(getContext(), newsEntity, mEntrance + "+(游戏新闻搜索[" + searchKey + "])");
                    }
                });
            } else if (holder instanceof FooterViewHolder) {
                FooterViewHolder footerHolder = (FooterViewHolder) holder;
                footerHolder.itemView.setPadding(0, 0, 0, 0);

                // The footer shows one of three states, and a failure takes precedence over the
                // end of data.
                if (loadFailed) {
                    footerHolder.loading.setVisibility(View.GONE);
                    footerHolder.hint.setText(R.string.loadmore_failed);
                    footerHolder.itemView.setClickable(true);
                    footerHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping a failed footer clears the flag, rebinds the footer to its
                            // loading state and asks for the same page again; page was already
                            // advanced before the failed request.
                            loadFailed = false;
                            canLoadMore = false;
                            notifyItemChanged(getItemCount() - 1);
                            loadNews(page);
                        }
                    });
                } else if (noMoreData) {
                    footerHolder.loading.setVisibility(View.GONE);
                    footerHolder.hint.setText(R.string.loadmore_nomoredata);
                    footerHolder.itemView.setClickable(false);
                } else {
                    footerHolder.loading.setVisibility(View.VISIBLE);
                    footerHolder.hint.setText(R.string.loadmore_loading);
                    footerHolder.itemView.setClickable(false);
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // With 3 results, positions 0 to 2 are articles and position 3 is the footer.
            return position == newsList.size() ? 0 : 1;
        }

        @Override
        public int getItemCount() {     // 如果是空内容就设为0，防止出现footer
            // An empty list yields 0 items, so neither rows nor a footer show while the loading or
            // no-data view is visible.
            return newsList.isEmpty() ? 0 : newsList.size() + 1;
        }
    }
}
