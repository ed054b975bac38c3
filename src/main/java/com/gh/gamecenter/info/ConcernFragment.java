/*
 * Shows the user's followed-game feed as a paged list with pull-to-refresh, and loads the next
 * page when scrolling stops on the last row. The fragment passes itself to the ConcernAdapter
 * twice, and the adapter reports back through loadDone, loadError and loadEmpty, which choose
 * which layout is visible. An empty feed fetches game recommendations into a grid instead. A
 * login, or a change to a followed game, rebuilds the adapter through adapterTask. Taps on items
 * open detail or share screens, and the adapter's skip position remembers which row to redraw when
 * onActivityResult returns.
 */
package com.gh.gamecenter.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gh.base.OnRequestCallBackListener;
import com.gh.base.ToolBarActivity;
import com.gh.common.filter.RegionSettingHelper;
import com.gh.common.util.ApkActiveUtils;
import com.gh.common.util.CheckLoginUtils;
import com.gh.common.util.DataCollectionUtils;
import com.gh.common.util.MtaHelper;
import com.gh.common.util.StringUtils;
import com.gh.common.view.Concern_LinearLayout;
import com.gh.common.view.VerticalItemDecoration;
import com.gh.gamecenter.ConcernActivity;
import com.gh.gamecenter.LibaoDetailActivity;
import com.gh.gamecenter.MessageDetailActivity;
import com.gh.gamecenter.NewsDetailActivity;
import com.gh.gamecenter.R;
import com.gh.gamecenter.ShareCardActivity;
import com.gh.gamecenter.ShareCardPicActivity;
import com.gh.gamecenter.WebActivity;
import com.gh.gamecenter.entity.ConcernEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.LibaoEntity;
import com.gh.gamecenter.entity.LibaoStatusEntity;
import com.gh.gamecenter.entity.MeEntity;
import com.gh.gamecenter.entity.UserDataLibaoEntity;
import com.gh.gamecenter.eventbus.EBConcernChanged;
import com.gh.gamecenter.eventbus.EBNetworkState;
import com.gh.gamecenter.eventbus.EBReuse;
import com.gh.gamecenter.manager.UserManager;
import com.gh.gamecenter.normal.NormalFragment;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.fenrovio.assistant.fragment.myconcern.MyConcernRecommendAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConcernFragment extends NormalFragment implements SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadingView)
    View loadingLayout;
    @BindView(R.id.noConnectionLayout)
    LinearLayout noConnectionLayout;
    @BindView(R.id.emptyLayout)
    LinearLayout emptyLayout;
    @BindView(R.id.emptyTv)
    TextView mEmptyTv;
    @BindView(R.id.concern_recommend_rv)
    RecyclerView mRecommendRv;
    @BindView(R.id.concern_title)
    RelativeLayout mConcernTitleRl;

    /**
     * Replaced by adapterTask on every reload, so code that reads this field, such as the scroll
     * listener, always sees the newest adapter rather than the one created in onCreate.
     */
    private ConcernAdapter adapter;
    private MyConcernRecommendAdapter recommendAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * A reload swaps in a fresh ConcernAdapter instead of clearing the old one, so paging flags,
     * data and skip position all start over.
     */
    Runnable adapterTask = new Runnable() {
        @Override
        public void run() {
            adapter = new ConcernAdapter(getContext(), ConcernFragment.this, ConcernFragment.this);
            recyclerView.setAdapter(adapter);
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setNavigationTitle(R.string.title_concern);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshLayout.setColorSchemeResources(R.color.theme);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        VerticalItemDecoration decoration = new VerticalItemDecoration(getContext(), 8F, true);
        recyclerView.addItemDecoration(decoration);
        adapter = new ConcernAdapter(getContext(), this, this);
        recyclerView.setAdapter(adapter);
        // Asks for the next page only once scrolling stops, not on every scroll step.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                    int itemCount = adapter.getItemCount();
                    // With 20 rows (the footer included), a last visible position of 19 gives 19 +
                    // 1 == 20 and triggers a load, unless the list is finished, already loading,
                    // or showing a network error.
                    if (lastItemPosition + 1 == itemCount && !adapter.isOver()
                            && !adapter.isLoading() && !adapter.isNetworkError()) {
                        adapter.loadData();
                    }
                }
            }
        });
        // loadEmpty sets the text, and this listener acts on it only while it reads as the login
        // prompt.
        mEmptyTv.setOnClickListener(this::checkLoginOnClick);
    }

    private void checkLoginOnClick(View v) {
        // Any other text, such as the empty-follow message, makes the tap do nothing.
        if (mEmptyTv.getText().equals(getString(R.string.login))) {
            CheckLoginUtils.checkLogin(getContext(), "游戏动态-请先登录", null);
        }
    }

    @Override
    public void onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.concern) {
            MtaHelper.onEvent("我的光环_新", new String[]{"游戏动态", "关注按钮"});
            startActivity(ConcernActivity.getIntent(getContext(), "(游戏动态：工具栏)"));
        }
    }

    /**
     * Undoes the empty state, including re-enabling the refresh that loadEmpty turned off. The
     * toolbar menu is cleared before the concern menu is set up again, so repeated successful
     * loads start from an empty toolbar.
     */
    @Override
    public void loadDone() {
        refreshLayout.setEnabled(true);
        refreshLayout.setRefreshing(false);
        emptyLayout.setVisibility(View.GONE);
        mRecommendRv.setVisibility(View.GONE);
        mConcernTitleRl.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        ((ToolBarActivity) requireActivity()).clearToolbarMenu();
        initMenu(R.menu.menu_concern);
    }

    @Override
    public void loadError() {
        refreshLayout.setRefreshing(false);
        loadingLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        // Clicking this layout, or a reconnect event while it is visible, leads to reloadData.
        noConnectionLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadEmpty() {
        refreshLayout.setRefreshing(false);
        loadingLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        // Pull-to-refresh stays off while the empty state shows, and loadDone or a login event
        // turns it back on.
        refreshLayout.setEnabled(false);
        // Fetches recommendations to fill the empty page. The request is asynchronous, so the text
        // below is set before it returns.
        loadConcern();
        // An empty token means no one is logged in, so the text becomes the login prompt that
        // checkLoginOnClick reacts to.
        if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            mEmptyTv.setText(getString(R.string.login));
            mEmptyTv.setTextColor(getResources().getColor(R.color.text_theme));
        } else {
            mEmptyTv.setText(getString(R.string.concern_empty));
            mEmptyTv.setTextColor(getResources().getColor(R.color.text_999999));
        }
        ((ToolBarActivity) requireActivity()).clearToolbarMenu();

    }

    /**
     * Fetches games for the current user id and runs them through the region filter and then the
     * active-APK filter on an IO thread. Results are delivered on the main thread.
     */
    private void loadConcern() {
        RetrofitManager.getInstance(requireContext()).getApi().getConcern(UserManager.getInstance().getUserId())
                .map(RegionSettingHelper.filterGame)
                .map(ApkActiveUtils.filterMapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<GameEntity>>() {
                    @Override
                    public void onResponse(List<GameEntity> response) {
                        showRecommend(response);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failed request is treated as an empty list, so showRecommend runs
                        // either way.
                        showRecommend(new ArrayList<>());
                    }
                });
    }

    private void showRecommend(List<GameEntity> response) {
        // The response can arrive after the fragment has been detached, and the views and context
        // would not be usable then.
        if (!isAdded()) return;
        recommendAdapter = new MyConcernRecommendAdapter(getContext(), new OnRequestCallBackListener() {
            @Override
            public void loadDone() {
                mConcernTitleRl.setVisibility(View.VISIBLE);
                mRecommendRv.setVisibility(View.VISIBLE);
                int count = recommendAdapter.getItemCount();
                mRecommendRv.setAdapter(recommendAdapter);
                // The column count is capped at four, and a shorter list gets one column per item:
                // 2 games give 2 columns, and 7 games give 4.
                mRecommendRv.setLayoutManager(new GridLayoutManager(getContext(), Math.min(count, 4)));
                recommendAdapter.notifyDataSetChanged();
            }

            @Override
            public void loadDone(Object response) {
                mConcernTitleRl.setVisibility(View.VISIBLE);
                mRecommendRv.setVisibility(View.VISIBLE);
                int count = recommendAdapter.getItemCount();
                mRecommendRv.setAdapter(recommendAdapter);
                mRecommendRv.setLayoutManager(new GridLayoutManager(getContext(), Math.min(count, 4)));
                recommendAdapter.notifyDataSetChanged();
            }

            @Override
            public void loadEmpty() {
                onRefresh(); //当获取不到数据时调用 onRefresh
            }

            // Does nothing on error, so the recommendation title and grid stay hidden.
            @Override
            public void loadError() {

            }
        },response,mEntrance);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 means no row is waiting for a result, so any result is ignored.
        if (adapter.getSkipPosition() == -1) return;
        // Request code 3 comes from the gift-pack branch of onListClick, and code 4 comes from the
        // message, web and news branches.
        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                UserDataLibaoEntity item = data.getParcelableExtra("UserDataLibaoEntity"); // 获取的礼包数据
                ConcernEntity concernEntity = adapter.getSkipConcernEntity();
                // Appends the gift pack just received to the entry's user data. The MeEntity and
                // its list are created when missing, so the row can show it without reloading.
                if (concernEntity != null) {
                    MeEntity me = concernEntity.getMe();
                    if (me == null) {
                        me = new MeEntity();
                        ArrayList<UserDataLibaoEntity> userDataLibaoArrayList = new ArrayList<>();
                        userDataLibaoArrayList.add(item);
                        me.setUserDataLibaoList(userDataLibaoArrayList);
                    } else {
                        if (me.getUserDataLibaoList() == null) {
                            ArrayList<UserDataLibaoEntity> userDataLibaoArrayList = new ArrayList<>();
                            userDataLibaoArrayList.add(item);
                            me.setUserDataLibaoList(userDataLibaoArrayList);
                        } else {
                            me.getUserDataLibaoList().add(item);
                        }
                    }
                    concernEntity.setMe(me);
                }
                adapter.notifyItemChanged(adapter.getSkipPosition());
                adapter.setSkipPosition(-1);
            }
        } else if (requestCode == 4) {
            adapter.notifyItemChanged(adapter.getSkipPosition());
            adapter.setSkipPosition(-1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_concern;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBNetworkState busFrom) {
        if (busFrom.isNetworkConnected()) {
            // A full-page error needs a complete reload. An error shown only in the footer is
            // cleared and the next page requested.
            if (noConnectionLayout.getVisibility() == View.VISIBLE) {
                reconnection();
            } else if (adapter.isNetworkError()) {
                adapter.setNetworkError(false);
                // The footer is the adapter's last row, so only that row is redrawn to drop its
                // error state.
                adapter.notifyItemChanged(adapter.getItemCount() - 1);
                adapter.loadData();
            }
        }
    }

    @OnClick(R.id.noConnectionLayout)
    public void reconnection() {
        reloadData();
    }

    private void reloadData() {
        // The error layout is hidden and loading shown before the adapter is rebuilt by the posted
        // task.
        refreshLayout.setRefreshing(true);
        recyclerView.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
        noConnectionLayout.setVisibility(View.GONE);
        postRunnable(adapterTask);
    }

    @Override
    @OnClick(R.id.concern_title)
    public void onClick(View view) {
        if (view.getId() == R.id.concern_title){
            // The fragment's cached root view must be a Concern_LinearLayout, because the cast
            // would fail otherwise. Visibility of the grid decides whether to collapse or expand
            // it.
            if (mRecommendRv.getVisibility() == View.VISIBLE) {
                ((Concern_LinearLayout)mCachedView).hideRecyclerView();
            } else {
                ((Concern_LinearLayout)mCachedView).showRecyclerView();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBConcernChanged busFrom) {
        // While the fragment is not in front, it reloads at once. When it is showing an empty
        // list, it offers a retry instead of changing the page under the user.
        if (!this.isResumed()) {
            reloadData();
        } else {
            if (adapter.getItemCount() == 0) {
                mEmptyTv.setText("点击刷新");
                mEmptyTv.setTextColor(getResources().getColor(R.color.text_theme));
                // This replaces the login listener, so from here a tap on the text reloads rather
                // than prompting for login.
                mEmptyTv.setOnClickListener(this::retryOnClick);
            }
        }
        // the recommendation adapter only exists once the empty state has been shown
        if (recommendAdapter != null) {
            recommendAdapter.onConcernChanged(busFrom.getGameId());
        }
    }

    private void retryOnClick(View v) {
        reloadData();//重新加载数据
        // The listener is removed after one use, so further taps on the text do nothing until it
        // is set again.
        mEmptyTv.setOnClickListener(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBReuse busFrom) {
        // getType must not be null. Besides what reloadData does, this also hides the empty layout
        // and re-enables the refresh that loadEmpty turned off.
        if (busFrom.getType().equals("login_tag")) {
            emptyLayout.setVisibility(View.GONE);
            refreshLayout.setEnabled(true);
            refreshLayout.setRefreshing(true);
            recyclerView.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.VISIBLE);
            postRunnable(adapterTask);
        }
    }

    @Override
    public void onRefresh() {
        // Also reached from the recommendation adapter's loadEmpty. The posted task rebuilds the
        // adapter.
        postDelayedRunnable(adapterTask, 1000);
    }

    @Override
    public void onListClick(View view, int position, Object item) {
        super.onListClick(view, position, item);
        ConcernEntity concernEntity = (ConcernEntity) item;
        // The row position goes inside the brackets, so position 3 yields an entrance string
        // ending in "[3])".
        String entranceEntrance = StringUtils.buildString("(资讯:关注[" + position + "])");
        switch (view.getId()) {

            case R.id.item_concern_share_ll:
                // Entries with at least one image get the picture share card. Others share their
                // brief, or the full content when the brief is null.
                if (concernEntity.getImg() != null && concernEntity.getImg().size() > 0) {
                    ShareCardPicActivity.start(getContext(), concernEntity, entranceEntrance);
                } else {
                    String content;
                    if (concernEntity.getBrief() != null) {
                        content = concernEntity.getBrief();
                    } else {
                        content = concernEntity.getContent();
                    }
                    startActivity(ShareCardActivity.buildIntent(getContext(), concernEntity, content));
                }
                break;
            case R.id.item_concern_reuse_ll:
                // The position is recorded before the activity starts, so onActivityResult knows
                // which row to redraw.
                adapter.setSkipPosition(position);
                startActivityForResult(MessageDetailActivity.getIntent(getContext(), concernEntity, entranceEntrance), 4);
                break;
            default:
                adapter.setSkipPosition(position);
                if ("libao".equals(concernEntity.getType())) {
                    LibaoEntity libaoEntity = null;
                    // Looks for the status with this entry's id. The loop does not stop early, so
                    // the last match wins, and libaoEntity stays null when none matches.
                    for (LibaoStatusEntity libaoStatusEntity : adapter.getLibaoStatusList()) {
                        if (concernEntity.getId().equals(libaoStatusEntity.getId())) {
                            libaoEntity = LibaoEntity.Companion.createLibaoEntity(concernEntity, libaoStatusEntity);
                        }
                    }
                    startActivityForResult(LibaoDetailActivity.getIntent(getContext(), libaoEntity, entranceEntrance), 3);
                } else {
                    DataCollectionUtils.uploadClick(getContext(), "列表", "资讯-关注", concernEntity.getTitle());
                    adapter.recordItemClick(concernEntity, position);
                    // Entries with a link open in the web screen, and others open the news detail
                    // by id. Both use request code 4.
                    if (concernEntity.getLink() != null) {
                        ConcernEntity webEntity = concernEntity;
                        startActivityForResult(WebActivity.getIntent(getContext(), webEntity, entranceEntrance), 4);
                    } else {
                        String id = concernEntity.getId();
                        startActivityForResult(NewsDetailActivity.getIntentById(getContext(), id, entranceEntrance), 4);
                    }
                }
        }
    }
}
