/*
 * Shows a tool list in a RecyclerView with pull-to-refresh, paging at the end of the list and
 * keyword search. Searching replaces the list's adapter with a new one built for the keyword. The
 * adapter reports its results through the OnRequestCallBackListener methods, which switch among
 * the loading, empty and no-connection views. Outside search mode, one cached adapter is reused
 * unless a reload forces a new one. When started with both gameId and url extras, the activity
 * also fetches that game's tools and opens a web page for each entry whose url matches.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gh.base.OnRequestCallBackListener;
import com.gh.base.ToolBarActivity;
import com.gh.common.util.MtaHelper;
import com.gh.common.util.TextHelper;
import com.gh.common.util.UrlFilterUtils;
import com.gh.common.view.VerticalItemDecoration;
import com.gh.gamecenter.adapter.ToolBoxRvAdapter;
import com.gh.gamecenter.entity.ToolBoxEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.suggest.SuggestType;
import com.google.android.material.appbar.AppBarLayout;
import com.lightgame.utils.Util_System_Keyboard;
import com.lightgame.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ToolBoxActivity extends ToolBarActivity implements SwipeRefreshLayout.OnRefreshListener,
        OnRequestCallBackListener {

    private LinearLayoutManager layoutManager;

    /**
     * The scroll listener reads this field at each event, so paging always applies to whichever
     * adapter is currently installed.
     */
    private ToolBoxRvAdapter adapter;
    /**
     * The non-search adapter; leaving search puts this same instance back instead of building
     * another, unless a reload forces replacement.
     */
    private ToolBoxRvAdapter cachedAdapter;

    @BindView(R.id.backTv)
    public View backTv;
    @BindView(R.id.searchEt)
    public EditText searchEt;
    @BindView(R.id.searchTv)
    public TextView searchTv;

    @BindView(R.id.appBar)
    AppBarLayout mAppBar;
    @BindView(R.id.toolbox_rv)
    RecyclerView mToolboxRv;
    @BindView(R.id.loading)
    View mLoading;
    @BindView(R.id.none_data)
    LinearLayout mNoneData;
    @BindView(R.id.none_data_tv)
    TextView mNoneDataTv;
    @BindView(R.id.no_connection)
    LinearLayout mNoConnection;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;

    /**
     * True only after search(true, ...); it selects the adapter kind, the empty-state text, the
     * back button's visibility and whether tapping the empty view opens feedback.
     */
    private boolean isSearching;
    private String keyword;

    /**
     * While searching, updateAdapter builds a new search adapter anyway; outside search, true
     * forces a fresh non-search adapter that replaces the cache.
     */
    private void reloadData() {
        updateAdapter(true);
    }

    /**
     * Only the entrance extra is set here; the gameId and url extras read in onCreate must come
     * from other callers.
     */
    public static Intent createIntent(Context context, final String entrance) {
        Intent intent = new Intent(context, ToolBoxActivity.class);
        intent.putExtra("entrance", entrance);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tool_box;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationTitle("光环工具箱");
        mRefresh.setColorSchemeResources(R.color.theme);
        mRefresh.setOnRefreshListener(this);

        String gameId = getIntent().getStringExtra("gameId");
        String url = getIntent().getStringExtra("url");
        // The game tool fetch runs only when both extras are non-empty; one alone is ignored.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(gameId)) {
            loadGameToolBox(gameId, url);
        }

        layoutManager = new LinearLayoutManager(this);
        mToolboxRv.setLayoutManager(layoutManager);
        // At this point isSearching is false and keyword is null, so the first adapter is the
        // plain list and also becomes the cached one.
        adapter = new ToolBoxRvAdapter(this, this, isSearching, keyword);
        mToolboxRv.addItemDecoration(new VerticalItemDecoration(this, 8F, false));
        mToolboxRv.setAdapter(adapter);
        cachedAdapter = adapter;

        mToolboxRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Paging triggers only when scrolling stops with the last item visible. For
                // example, with 20 items and the last visible position at 19, 19 + 1 == 20 calls
                // requestData, unless the adapter has no more data, is already loading, or its
                // last load failed.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        (layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount())) {
                    if (!adapter.isNoMore() && !adapter.isLoading() && !adapter.isLoadFailed()) {
                        adapter.requestData();
                    }
                }
            }
        });

        // Pull-to-refresh is enabled only while the app bar is fully expanded (offset 0). When it
        // is fully collapsed, for example with a range of 120 and an offset of -120, the soft
        // keyboard is hidden.
        mAppBar.addOnOffsetChangedListener((AppBarLayout appBarLayout, int verticalOffset) -> {
            if (verticalOffset == 0) {
                mRefresh.setEnabled(true);
            } else {
                mRefresh.setEnabled(false);
            }
            if (appBarLayout.getTotalScrollRange() == -verticalOffset) {
                Util_System_Keyboard.hideSoftKeyboard(this);
            }
        });

        setupListeners();
    }

    private void loadGameToolBox(String gameId, final String url) {
        RetrofitManager.getInstance(this).getApi()
                .getGameToolBoxData(1, UrlFilterUtils.getFilterQuery("game_id", gameId))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Response<List<ToolBoxEntity>>() {
            @Override
            public void onResponse(List<ToolBoxEntity> response) {
                // A null body is ignored; each entry whose url equals the requested url starts its
                // own WebActivity, so duplicate matches open several pages.
                if (response == null) return;
                for (ToolBoxEntity toolBoxEntity : response) {
                    if (url.equals(toolBoxEntity.getUrl())) {
                        Intent intent = WebActivity.getWebIntent(ToolBoxActivity.this, toolBoxEntity, false);
                        startActivity(intent);
                    }
                }
            }
        });
    }


    private void setupListeners() {
        backTv.setOnClickListener(this::onBackClick);

        // Input is capped at 20 characters, and the callback shows a toast when the cap is
        // reached.
        TextHelper.limitLength(searchEt, 20,
                this::showMaxLengthToast);

        searchTv.setOnClickListener(this::onSearchClick);
        searchEt.setOnFocusChangeListener(this::onSearchFocusChanged);
        searchEt.setOnEditorActionListener(this::onSearchEditorAction);
    }


    // #region 搜索行为
    // 输入超长限制
    private void showMaxLengthToast() {
        Utils.toast(this, "最多输入20字");
    }

    // 返回按钮
    private void onBackClick(View view) {
        // Leaves search mode but passes the current text, so the cached list returns while the
        // search box keeps what was typed.
        search(false, searchEt.getText().toString());
    }

    // 点击搜索
    private void onSearchClick(View view) {
        MtaHelper.onEvent("我的光环_新", new String[]{"工具箱", "点击搜索"});
        // An empty keyword is rejected with a toast before the keyboard is hidden or the adapter
        // changes.
        if (TextUtils.isEmpty(searchEt.getText().toString())) {
            Utils.toast(this, R.string.please_input_keyword);
            return;
        }

        Util_System_Keyboard.hideSoftKeyboardFromView(this, searchEt);

        search(true, searchEt.getText().toString());
    }

    // 改变搜索框焦点
    private void onSearchFocusChanged(View view, boolean hasFocus) {
        if (!hasFocus) {
            Util_System_Keyboard.hideSoftKeyboardFromView(this, searchEt);
        }
    }

    // 为搜索框添加回车
    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Routes the keyboard's search key through the same handler as the search button;
            // returning false lets the editor's default handling continue.
            searchTv.performClick();
        }
        return false;
    }
    // #endregion

    @OnClick({R.id.no_connection, R.id.none_data})
    public void onClick(View view) {
        if (view.getId() == R.id.no_connection) {
            mLoading.setVisibility(View.VISIBLE);
            mNoConnection.setVisibility(View.GONE);
            // Retry shows the loading view and reloads after 1000 ms through the same task that
            // pull-to-refresh uses.
            mLoading.postDelayed(refreshTask, 1000L);
        } else if (view.getId() == R.id.none_data) {
            // Tapping the empty view leads to feedback only in search mode, matching the "tap to
            // give feedback" text set in loadEmpty.
            if (isSearching) {
                MtaHelper.onEvent("我的光环_新", new String[]{"工具箱","点击反馈"});
                SuggestionActivity.startSuggestionActivity(this, SuggestType.functionSuggest, null, null);
            }
        }
    }

    @Override
    public void loadDone(Object dataList) {

    }

    @Override
    public void loadDone() {
        mRefresh.setRefreshing(false);
        mNoneData.setVisibility(View.GONE);
        mNoConnection.setVisibility(View.GONE);
        mLoading.setVisibility(View.GONE);
    }

    @Override
    public void loadEmpty() {
        mRefresh.setRefreshing(false);
        mNoneData.setVisibility(View.VISIBLE);
        mNoConnection.setVisibility(View.GONE);
        mLoading.setVisibility(View.GONE);
        if (isSearching) {
            mNoneDataTv.setText("未找到结果，点我反馈");
        } else {
            mNoneDataTv.setText(getResources().getString(R.string.content_none_tip));
        }
    }

    @Override
    public void loadError() {
        mRefresh.setRefreshing(false);
        mNoneData.setVisibility(View.GONE);
        mNoConnection.setVisibility(View.VISIBLE);
        mLoading.setVisibility(View.GONE);
    }

    /**
     * Shared by pull-to-refresh and the no-connection retry; each run calls reloadData, which
     * rebuilds the adapter.
     */
    Runnable refreshTask = this::reloadData;

    @Override
    public void onRefresh() {
        mRefresh.postDelayed(refreshTask, 1000L);
    }

    public void search(boolean show, String keyword) {
        // Hides any empty view left by the previous list, so it does not cover the new results
        // while they load.
        if (mNoneData.getVisibility() == View.VISIBLE) {
            mNoneData.setVisibility(View.GONE);
        }
        if (show) {
            mLoading.setVisibility(View.VISIBLE);
        }
        this.isSearching = show;
        this.keyword = keyword;
        // Passes false so that leaving search reuses the cached adapter instead of reloading it.
        updateAdapter(false);
    }

    private void updateAdapter(boolean resetData) {
        if (isSearching) {
            adapter = new ToolBoxRvAdapter(ToolBoxActivity.this, ToolBoxActivity.this,
                    isSearching, keyword);
        } else {
            if (cachedAdapter != null && !resetData) {
                adapter = cachedAdapter;
            } else {
                adapter = new ToolBoxRvAdapter(ToolBoxActivity.this, ToolBoxActivity.this,
                        isSearching, null);
                cachedAdapter = adapter;
            }
        }

        mToolboxRv.setAdapter(adapter);

        // keyword is null only before any search. Afterwards the box is refilled with it and the
        // cursor moved to the end, even when leaving search.
        if (this.keyword != null) {
            searchEt.setText(this.keyword);
            searchEt.setSelection(searchEt.getText().length());
        }

        if (isSearching) {
            backTv.setVisibility(View.VISIBLE);
        } else {
            backTv.setVisibility(View.GONE);
        }
    }
}
