/*
 * Shows the gift packs of games the user follows as a paged, pull-to-refresh list, and switches
 * between the loading, no-connection, empty and login-needed views in the callbacks loadDone,
 * loadError, loadEmpty and loadNeedLogin. When scrolling stops on the last row, the adapter is
 * asked for the next page, and reloadTask does a full reload by building a fresh adapter. Tapping
 * a pack opens its detail screen with request code 7, and tapping the follow row opens the follow
 * screen with code 8. onActivityResult handles code 7 with selectedLibao and the adapter's
 * selected position, and handles code 8 with the concernChanged flag set by an event bus message.
 * Event bus messages also start the first load when this tab is shown and start a reload after
 * login.
 */
package com.gh.gamecenter.libao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gh.base.fragment.BaseFragment;
import com.gh.common.util.CheckLoginUtils;
import com.gh.common.view.VerticalItemDecoration;
import com.gh.gamecenter.ConcernActivity;
import com.gh.gamecenter.LibaoDetailActivity;
import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.LibaoEntity;
import com.gh.gamecenter.eventbus.EBConcernChanged;
import com.gh.gamecenter.eventbus.EBReuse;
import com.gh.gamecenter.eventbus.EBUISwitch;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 礼包界面2：关注
 */
public class Libao2Fragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * reloadTask replaces this adapter on each reload, so the scroll listener and onActivityResult
     * always reach the current instance through this field.
     */
    private Libao2FragmentAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Pack whose detail screen was opened last; it pairs with the adapter's selected position
     * until onActivityResult handles code 7.
     */
    private LibaoEntity selectedLibao;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.loading)
    View mLoadingLayout;

    @BindView(R.id.noConnection)
    LinearLayout mNoConnectionLayout;

    @BindView(R.id.empty)
    LinearLayout mEmptyLayout;

    @BindView(R.id.no_data_tv)
    TextView mNoDataTv;

    /**
     * Set by EBConcernChanged, then read and cleared when the follow screen returns with code 8,
     * so the list reloads only if follows changed while that screen was open.
     */
    private boolean concernChanged;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_libao_2;
    }

    @Override
    protected void initView(View v) {
        super.initView(v);

        mRefreshLayout.setColorSchemeResources(R.color.theme);
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        // The fragment is both the adapter's request callback and its list click listener.
        adapter = new Libao2FragmentAdapter(getContext(), this, this, mEntrance);
        mRecyclerView.addItemDecoration(new VerticalItemDecoration(getContext(), 8f, false));
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // True only when the footer, the last adapter position, is on screen: with 3
                    // packs getItemCount is 5, so the last visible index 4 plus 1 equals 5.
                    if (layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
                        // No request is made once a short page has marked the end, while a request
                        // is in flight, or after a failure; after a failure, loading resumes only
                        // through a footer tap.
                        if (!adapter.isAllLoaded() && !adapter.isLoading() && !adapter.isLoadFailed()) {
                            adapter.loadNextPage();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts each fragment instance with no pending follow change.
        concernChanged = false;
    }

    @Override
    public void loadDone() {
        // The no-connection view is left as it is here; onClick hides it before retrying.
        mRefreshLayout.setRefreshing(false);
        mLoadingLayout.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mEmptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void loadError() {
        mRefreshLayout.setRefreshing(false);
        mLoadingLayout.setVisibility(View.GONE);
        // The list is hidden behind the no-connection view; tapping that view goes through onClick
        // to reload.
        mRecyclerView.setVisibility(View.GONE);
        mNoConnectionLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadEmpty() {
        mRefreshLayout.setRefreshing(false);
        mLoadingLayout.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.VISIBLE);
        // onClick compares against this text to tell the empty state from the login state.
        mNoDataTv.setText(R.string.no_data_hint);
        mNoDataTv.setTextColor(getResources().getColor(R.color.hint));
    }

    @Override
    public void loadNeedLogin(Object msg) {
        super.loadNeedLogin(msg);

        mRefreshLayout.setRefreshing(false);
        mLoadingLayout.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.VISIBLE);
        // onClick starts the login flow only while this login hint is the text shown.
        mNoDataTv.setText(R.string.login_hint);
        mNoDataTv.setTextColor(getResources().getColor(R.color.theme_font));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 7 comes from the detail screen; the tapped row takes the status the detail
        // hands back and is redrawn, then the selection is cleared so a later result does not touch it.
        if (requestCode == 7 && adapter.getSelectedPosition() != -1) {
            // Without returned data, the row is still redrawn and keeps its old status.
            if (data != null) selectedLibao.setStatus(((LibaoEntity) data.getParcelableExtra(LibaoDetailActivity.KEY_LIBAO)).getStatus());
            adapter.notifyItemChanged(adapter.getSelectedPosition());
            adapter.setSelectedPosition(-1);
        } else if (requestCode == 8 && concernChanged) {
            mEmptyLayout.setVisibility(View.GONE);

            mRefreshLayout.setEnabled(true);
            mRefreshLayout.setRefreshing(true);
            mRecyclerView.setVisibility(View.GONE);
            mLoadingLayout.setVisibility(View.VISIBLE);

            // The loading state is shown first and the reload is posted, so the views update
            // before the adapter is replaced.
            postRunnable(reloadTask);

            concernChanged = false;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh waits one second and then rebuilds the adapter from page 1.
        postDelayedRunnable(reloadTask, 1000);
    }

    @OnClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.noConnection:
                // Retry from the no-connection view: the loading state is shown, then the list
                // reloads after one second.
                mRefreshLayout.setRefreshing(true);
                mRecyclerView.setVisibility(View.VISIBLE);
                mLoadingLayout.setVisibility(View.VISIBLE);
                mNoConnectionLayout.setVisibility(View.GONE);
                postDelayedRunnable(reloadTask, 1000);
                break;
            case R.id.no_data_tv:
                // The same text view shows either the empty hint or the login hint, and only the
                // login hint opens login.
                if (getString(R.string.login_hint).equals(mNoDataTv.getText().toString())) {
                    CheckLoginUtils.checkLogin(getContext(), "礼包中心-关注-请先登录", null);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBUISwitch uiSwitchEvent) {
        // First load for tab position 1, done only while the loading view is still visible; one of
        // the load callbacks hides that view once a load has finished.
        if ("LibaoActivity".equals(uiSwitchEvent.getFrom()) && uiSwitchEvent.getPosition() == 1 && mLoadingLayout.getVisibility() == View.VISIBLE) {
            adapter.loadNextPage();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBConcernChanged concernChangedEvent) {
        concernChanged = true;
    }

    /**
     * Reloads by replacing the adapter, which discards the list, the page counter and the flags,
     * and then requests page 1. It is skipped if the activity is gone or finishing, because it
     * runs posted or delayed.
     */
    Runnable reloadTask = new Runnable() {
        @Override
        public void run() {
            if (getActivity() != null && !getActivity().isFinishing()) {
                adapter = new Libao2FragmentAdapter(getContext(), Libao2Fragment.this, Libao2Fragment.this, mEntrance);
                mRecyclerView.setAdapter(adapter);
                adapter.loadNextPage();
            }
        }
    };

    @Override
    public void onListClick(View v, int position, Object data) {
        super.onListClick(v, position, data);

        // Any view except the follow button opens the pack's detail screen; the follow button
        // opens the follow screen instead.
        if (v.getId() != R.id.follow) {
            LibaoEntity libaoEntity = (LibaoEntity) data;
            // Position and pack are stored so onActivityResult can update this row.
            adapter.setSelectedPosition(position);
            selectedLibao = libaoEntity;

            Intent intent = LibaoDetailActivity.getIntent(getContext(), libaoEntity, mEntrance + "+(礼包中心:关注)");
            startActivityForResult(intent, 7);
        } else {
            startActivityForResult(ConcernActivity.getIntent(getContext(), mEntrance + "+(礼包中心:关注)"), 8);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBReuse eventBusEvent) {
        // A login_tag event reloads the list, so loadNextPage checks the token again.
        if (eventBusEvent.getType().equals("login_tag")) {
            postRunnable(reloadTask);
        }
    }

}
