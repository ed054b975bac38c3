/*
 * Shows a paged list of news items in a RecyclerView driven by StrategyAdapter, with
 * pull-to-refresh, a retry view and loading more when scrolling stops at the end. Alongside it,
 * the fragment keeps gameList, the user's followed games, fetched from the concern API and
 * filtered by region and APK-active mappers. The game selector uses gameList to choose between the
 * concern page and a selection dialog, and a picked game opens GameNewsActivity. The first load
 * waits for an EBUISwitch event while the loading view is still visible. The followed games reload
 * on concern changes and on login or logout events.
 */
package com.gh.gamecenter.info;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gh.base.fragment.BaseFragment;
import com.gh.common.filter.RegionSettingHelper;
import com.gh.common.util.ApkActiveUtils;
import com.gh.common.util.CheckLoginUtils;
import com.gh.common.util.DisplayUtils;
import com.gh.common.util.NewsUtils;
import com.gh.common.util.StringUtils;
import com.gh.gamecenter.ConcernActivity;
import com.gh.gamecenter.GameNewsActivity;
import com.gh.gamecenter.NewsDetailActivity;
import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.NewsEntity;
import com.gh.gamecenter.eventbus.EBConcernChanged;
import com.gh.gamecenter.eventbus.EBReuse;
import com.gh.gamecenter.eventbus.EBUISwitch;
import com.gh.gamecenter.manager.DataCollectionManager;
import com.gh.gamecenter.manager.UserManager;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StrategyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnStrategyDialogCallBackListener {

    @BindView(R.id.strategy_gamename)
    TextView mGameName;
    @BindView(R.id.strategy_select_game_rl)
    RelativeLayout mSelectGameRl;
    @BindView(R.id.strategy_rv)
    RecyclerView mStrategyRv;
    @BindView(R.id.strategy_no_data)
    LinearLayout mNoData;
    @BindView(R.id.strategy_no_connection)
    LinearLayout mNoConnection;
    @BindView(R.id.strategy_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.strategy_loading)
    View mLoading;
    @BindView(R.id.strategy_popupBg)
    View popupBg;
    private StrategyAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Most recent selection dialog; only dismissDialog(false) cancels it.
     */
    private Dialog dialog;
    /**
     * Followed games, empty until the first concern response arrives; each response replaces the
     * whole contents.
     */
    private List<GameEntity> gameList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_strategy;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        gameList = new ArrayList<>();

        mSwipeRefreshLayout.setColorSchemeResources(R.color.theme);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        adapter = new StrategyAdapter(getContext(), this, this);
        layoutManager = new LinearLayoutManager(getContext());
        mStrategyRv.setLayoutManager(layoutManager);
        mStrategyRv.setAdapter(adapter);

        mStrategyRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only when the last item is on screen and scrolling has
                // stopped (state 0); with 20 items, last visible position 19 gives 19 + 1 == 20.
                if (layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
                    if (newState == 0) {
                        if (adapter.canLoadMore()) {
                            adapter.loadPage();
                        }
                    }
                }
            }
        });

        // 选择游戏事件
        RxView.clicks(mSelectGameRl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // 未登录或登录了但是没有关注的游戏，跳转到关注页
                    if (gameList.size() == 0 || (gameList.size() == 1 && getString(R.string.mygame_setting_game_id).equals(gameList.get(0).getId()))) {
                        // Reached when no followed games are loaded, or the only entry's id equals
                        // the mygame_setting_game_id resource; clicks are throttled to one per
                        // second, and the concern page opens through the login check's callback.
                        CheckLoginUtils.checkLogin(getContext(), "资讯(攻略-我关注的游戏)", () -> {
                            openConcernPage();
                        });
                    } else {
                        // 否则弹出选择游戏Dialog
                        showGameSelectDialog();
                    }
                });
    }

    private void openConcernPage() {
        Intent intent = ConcernActivity.getIntent(getContext(), "资讯(攻略-我关注的游戏)");
        startActivity(intent);
    }

    private void loadConcernGames() {

        // Requests the current user's followed games, maps them through the region filter and then
        // the APK-active filter on an IO thread, and delivers them on the main thread.
        RetrofitManager.getInstance(getContext())
                .getApi()
                .getConcern(UserManager.getInstance().getUserId())
                .map(RegionSettingHelper.filterGame)
                .map(ApkActiveUtils.filterMapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<GameEntity>>() {
                    @Override
                    public void onResponse(List<GameEntity> games) {
                        super.onResponse(games);
                        // Clears and refills the same list object rather than replacing it, so the
                        // selector check and any dialog adapter built on gameList read the new
                        // contents.
                        gameList.clear();
                        gameList.addAll(games);
                    }
                });
    }

    public void showGameSelectDialog() {
        dismissDialog(true);

        View view = View.inflate(getContext(), R.layout.dialog_strategy_game, null);
        RecyclerView recyclerView = view.findViewById(R.id.strategy_dialog_rv);
        RelativeLayout footDialog = view.findViewById(R.id.strategy_dialog_foot);

        // With 8 or more games the dialog list gets a fixed 344dp height; with fewer it keeps the
        // layout's own height.
        if (gameList.size() >= 8) {
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            layoutParams.height = DisplayUtils.dip2px(getContext(), 344f);
            recyclerView.setLayoutParams(layoutParams);
        }

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Footer width is nine tenths of the screen width, so 1080 px gives 972 px, with a fixed
        // 50dp height.
        int widthRatio = 9;
        footDialog.setLayoutParams(new LinearLayout.LayoutParams((dm.widthPixels * widthRatio) / 10, DisplayUtils.dip2px(getContext(), 50f)));

        // 点击底部跳转关注页
        footDialog.setOnClickListener(v -> onDialogConcernClick(v));
        // 点击空白
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(false);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new StrategyDialogAdapter(this, gameList));
        // A new Dialog is built on every call and overwrites the field, so later dismissals reach
        // only this one.
        dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);

        dialog.show();
    }

    private void onDialogConcernClick(View v) {
        dismissDialog(false);
        Intent intent = ConcernActivity.getIntent(getContext(), "资讯(攻略-我关注的游戏)");
        startActivity(intent);
    }

    // 关闭Dialog
    public void dismissDialog(boolean isOnlyDismiss) {
        // Only false cancels; true leaves the dialog as it is. The null check covers the case
        // where no dialog has been shown yet.
        if (!isOnlyDismiss) {
            if (dialog != null) dialog.cancel();
        }
    }

    @Override
    public void showContent() {
        super.showContent();
        // Stops the refresh spinner and swaps the loading view for the list; the retry view is
        // hidden by reconnection, not here.
        mSwipeRefreshLayout.setRefreshing(false);
        mLoading.setVisibility(View.GONE);
        mStrategyRv.setVisibility(View.VISIBLE);
        mNoData.setVisibility(View.GONE);
    }

    @Override
    public void showNoConnection() {
        super.showNoConnection();
        mSwipeRefreshLayout.setRefreshing(false);
        mLoading.setVisibility(View.GONE);
        mStrategyRv.setVisibility(View.GONE);
        mNoConnection.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoData() {
        super.showNoData();
        mNoData.setVisibility(View.VISIBLE);
        mStrategyRv.setVisibility(View.GONE);
        mLoading.setVisibility(View.GONE);
    }

    @OnClick(R.id.strategy_no_connection)
    public void reconnection() {
        // Shows the loading state at once and rebuilds the list one second later through
        // reloadTask.
        mStrategyRv.setVisibility(View.VISIBLE);
        mLoading.setVisibility(View.VISIBLE);
        mNoConnection.setVisibility(View.GONE);
        postDelayedRunnable(reloadTask, 1000);
    }

    /**
     * Replaces the adapter with a fresh one so paging starts again from the first page; the scroll
     * listener reads the adapter field, so it follows the new adapter.
     */
    Runnable reloadTask = new Runnable() {
        @Override
        public void run() {
            adapter = new StrategyAdapter(getContext(), StrategyFragment.this, StrategyFragment.this);
            mStrategyRv.setAdapter(adapter);
            adapter.loadPage();
        }
    };

    @Override
    public void onGameSelected(int position, GameEntity game) {
        // Cancels the dialog before leaving, then opens the news page for the chosen game by name
        // and id.
        dismissDialog(false);
        Intent intent = GameNewsActivity.getIntent(getContext(), game.getName(), game.getId(), "资讯-攻略" +
                "(我关注的游戏)");
        getContext().startActivity(intent);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBUISwitch event) {
        if ("InfoWrapperFragment".equals(event.getFrom())) {
            // A visible loading view means the list has not been loaded yet, so switching back to
            // tab position 1 later does not load the first page again.
            if (event.getPosition() == 1 && mLoading.getVisibility() == View.VISIBLE) {
                adapter.loadPage();

                // 首次进入，登录状态加载游戏
                if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    // Followed games are fetched here only when a login token exists.
                    loadConcernGames();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBConcernChanged event) {
        // 关注的游戏出现变化时重新加载
        loadConcernGames();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBReuse event) {
        // Only the login and logout types trigger a reload; other EBReuse types are ignored.
        if ("login_tag".equals(event.getType()) ||
                "logout_tag".equals(event.getType())) {
            // 退出、登录操作结束后重新加载关注游戏
            loadConcernGames();
        }
    }


    @Override
    public void onRefresh() {
        // Uses the same one-second delayed rebuild as the retry view.
        postDelayedRunnable(reloadTask, 1000);
    }

    @Override
    public void onListClick(View view, int position, Object item) {
        super.onListClick(view, position, item);
        // Items are assumed to be NewsEntity. The click is logged with the title and id and
        // counted as a view, then the detail page opens with an entrance label holding the
        // position, for example "(资讯:攻略[3])" for position 3.
        NewsEntity news = (NewsEntity) item;
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("page", "资讯-攻略");
        jsonMap.put("news", news.getTitle());
        jsonMap.put("news_id", news.getId());
        DataCollectionManager.onEvent(getContext(), "click-item", jsonMap);

        NewsUtils.statNewsViews(getContext(), news.getId());
        NewsDetailActivity.startNewsDetailActivity(getContext(), news, StringUtils.buildString("(" + "资讯:攻略[" + position + "])"));
    }

}
