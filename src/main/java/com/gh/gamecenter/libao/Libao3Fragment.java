/*
 * Drives a paged, pull-to-refresh list backed by Libao3FragmentAdapter and switches between the
 * loading, empty, no-connection and login views in its load callbacks. When scrolling stops on the
 * last row, the adapter is asked for more data unless it reports no more, a load in progress or a
 * failed load. reloadTask rebuilds the adapter for pull-to-refresh, for a retry from the
 * no-connection view, for a libaoChanged event and after login. A first load starts when the
 * activity switches to tab position 2 while the loading view is still visible.
 */
package com.gh.gamecenter.libao;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gh.base.fragment.BaseFragment;
import com.gh.common.util.CheckLoginUtils;
import com.gh.common.view.VerticalItemDecoration;
import com.gh.gamecenter.R;
import com.gh.gamecenter.eventbus.EBReuse;
import com.gh.gamecenter.eventbus.EBUISwitch;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 礼包界面3：存号箱
 */
public class Libao3Fragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private Libao3FragmentAdapter adapter;
    private LinearLayoutManager layoutManager;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.loading_layout)
    View mLoadingLayout;

    @BindView(R.id.no_conn)
    LinearLayout mNoConn;

    @BindView(R.id.empty_layout)
    LinearLayout mEmptyLayout;

    @BindView(R.id.nodata_tv)
    TextView mNoDataTv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_libao_3;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The list is set up in onCreate here; the scroll listener reads the adapter field, so it
        // follows each replacement made by reloadTask.
        mRefreshLayout.setColorSchemeResources(R.color.theme);
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        // The fragment is passed to the adapter as its callback.
        adapter = new Libao3FragmentAdapter(getActivity(), this, mEntrance);
        mRecyclerView.addItemDecoration(new VerticalItemDecoration(getContext(), 8f, true));
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // True only when the last adapter position is on screen.
                    if (layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
                        // No request is made when there is no more data, a load is in flight or
                        // the last load failed.
                        if (!adapter.hasNoMore() && !adapter.isLoading() && !adapter.hasLoadFailed()) {
                            adapter.loadData();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void loadDone() {
        mRefreshLayout.setRefreshing(false);
        mLoadingLayout.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.GONE);
        // Clears the no-connection view as well as the spinner and empty view.
        mNoConn.setVisibility(View.GONE);
    }

    @Override
    public void loadEmpty() {
        mRefreshLayout.setRefreshing(false);
        mLoadingLayout.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.VISIBLE);
        mNoConn.setVisibility(View.GONE);
    }

    @Override
    public void loadError() {
        super.loadError();

        mRefreshLayout.setRefreshing(false);
        mLoadingLayout.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.GONE);
        mNoConn.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadNeedLogin(Object msg) {
        super.loadNeedLogin(msg);

        mRefreshLayout.setRefreshing(false);
        mLoadingLayout.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.VISIBLE);
        // This login hint is what onClick checks for; a login_tag event puts the no-data hint
        // back.
        mNoDataTv.setText(R.string.login_hint);
        mNoDataTv.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_font));
    }

    @OnClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.no_conn:
                // Retry: the loading state is shown, the no-connection view is hidden, and the
                // list reloads after one second.
                mRefreshLayout.setRefreshing(true);
                mRecyclerView.setVisibility(View.VISIBLE);
                mLoadingLayout.setVisibility(View.VISIBLE);
                mNoConn.setVisibility(View.GONE);
                postDelayedRunnable(reloadTask, 1000);
                break;
            case R.id.nodata_tv:
                // Only the login hint opens login; the no-data hint does nothing when tapped.
                if (getString(R.string.login_hint).equals(mNoDataTv.getText().toString())) {
                    CheckLoginUtils.checkLogin(getContext(), "礼包中心-存号箱-请先登录", null);
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh waits one second and then rebuilds the adapter.
        postDelayedRunnable(reloadTask, 1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBUISwitch uiSwitchEvent) {
        // First load for tab position 2, done only while the loading view still shows, which means
        // no load callback has hidden it yet.
        if ("LibaoActivity".equals(uiSwitchEvent.getFrom()) && uiSwitchEvent.getPosition() == 2 && mLoadingLayout.getVisibility() == View.VISIBLE) {
            adapter.loadData();
        }
    }

    /**
     * Replaces the adapter with a new one, discarding what was loaded, and then loads again.
     */
    Runnable reloadTask = new Runnable() {
        @Override
        public void run() {
            adapter = new Libao3FragmentAdapter(getActivity(), Libao3Fragment.this, mEntrance);
            mRecyclerView.setAdapter(adapter);
            adapter.loadData();
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBReuse eventBusEvent) {
        // libaoChanged only reloads. login_tag first restores the no-data hint, so onClick stops
        // treating the text as a login prompt, and then reloads.
        if ("libaoChanged".equals(eventBusEvent.getType())) {
            postRunnable(reloadTask);
        } else if ("login_tag".equals(eventBusEvent.getType())) {
            mNoDataTv.setText(R.string.no_data_hint);
            mNoDataTv.setTextColor(ContextCompat.getColor(getContext(), R.color.hint));
            postRunnable(reloadTask);
        }
    }

}
