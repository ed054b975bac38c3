/*
 * Shows one game: it takes the game from its arguments and binds the head at once when an entity
 * was passed. It then loads the digest, the detail and, for a logged-in user, the reserved ids in
 * one combined request. Once they arrive it builds the download bar and a GameDetailAdapter for
 * the chosen tab. Switching tabs builds a new adapter for that tab. A download observer is
 * registered from onResume to onPause. While registered, it keeps the download bar's progress
 * current for a game with a single apk.
 */
package com.gh.gamecenter.gamedetail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.exposure.ExposureEvent;
import com.gh.common.repository.ReservationRepository;
import com.gh.common.util.DetailDownloadUtils;
import com.gh.download.DownloadManager;
import com.gh.download.dialog.DownloadDialog;
import com.gh.gamecenter.R;
import com.gh.gamecenter.adapter.viewholder.DetailViewHolder;
import com.gh.gamecenter.entity.GameDetailEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.manager.UserManager;
import com.gh.gamecenter.normal.NormalFragment;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.lightgame.download.DataWatcher;
import com.lightgame.download.DownloadEntity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

/**
 * A game's page: its head, the tabs 详情 / 礼包 / 评论 (评论 left out when the caller skips it) and
 * the download bar. The game comes by id or as an entity; "target" picks the tab to open at.
 */
public class GameDetailFragment extends NormalFragment {

    /**
     * mGameEntity is replaced by the loaded digest, and mDetailEntity stays null until the load
     * succeeds. The tab list is only built once the detail is there.
     */
    private String mGameId;
    private GameEntity mGameEntity;
    private GameDetailEntity mDetailEntity;
    private ExposureEvent mTraceEvent;
    private int mTab;
    private boolean mSkipComment;
    /**
     * Asks to open the platform picker once after loading; it is cleared when the dialog is shown.
     */
    private boolean mOpenPlatformWindow;

    private RecyclerView mDetailRv;
    private View mLoading;
    private View mNoConnection;
    private TextView[] mTabViews;
    private DetailViewHolder mDetailViewHolder;

    private final DataWatcher mDownloadWatcher = new DataWatcher() {
        @Override
        public void onDataChanged(DownloadEntity entity) {
            // Updates only when the holder exists, the game has exactly one apk, and the
            // download's URL is that apk's. With several apks, progress events are ignored here.
            if (mDetailViewHolder != null && mGameEntity.getApk().size() == 1
                    && entity.getUrl().equals(mGameEntity.getApk().get(0).getUrl())) {
                mDetailViewHolder.downloadEntity = entity;
                DetailDownloadUtils.updateDownloadProgress(mDetailViewHolder);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = requireArguments();
        mGameEntity = args.getParcelable("GameEntity");
        // A passed entity supplies the id; otherwise the "gameId" argument does.
        mGameId = mGameEntity != null ? mGameEntity.getId() : args.getString("gameId");
        mTraceEvent = args.getParcelable("trace_event");
        // With no "target", the page opens on 详情.
        mTab = args.getInt("target", GameDetailAdapter.TAB_DETAIL);
        mSkipComment = args.getBoolean("skipGameComment");
        mOpenPlatformWindow = args.getBoolean("openPlatformWindow");

        mDetailRv = mCachedView.findViewById(R.id.gamedetail_rv);
        mDetailRv.setLayoutManager(new LinearLayoutManager(requireContext()));
        mLoading = mCachedView.findViewById(R.id.reuse_ll_loading);
        mNoConnection = mCachedView.findViewById(R.id.reuse_no_connection);
        // Tapping the no-connection view retries the whole load.
        mNoConnection.setOnClickListener(v -> loadGame());
        mTabViews = new TextView[]{mCachedView.findViewById(R.id.gamedetail_tab_detail),
                mCachedView.findViewById(R.id.gamedetail_tab_libao),
                mCachedView.findViewById(R.id.gamedetail_tab_comment)};
        for (int i = 0; i < mTabViews.length; i++) {
            // A copy per iteration, since the lambda can only capture an effectively final value.
            int tab = i;
            mTabViews[i].setOnClickListener(v -> selectTab(tab));
        }
        // When 评论 is skipped, its tab is hidden and a target of 评论 falls back to 详情, so
        // getSelectedTab never reports a hidden tab.
        mTabViews[GameDetailAdapter.TAB_COMMENT].setVisibility(mSkipComment ? View.GONE : View.VISIBLE);
        if (mSkipComment && mTab == GameDetailAdapter.TAB_COMMENT) {
            mTab = GameDetailAdapter.TAB_DETAIL;
        }
        // With an entity passed in, the name and brief show before the network answers.
        if (mGameEntity != null) {
            bindHead();
        }
        loadGame();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mGameEntity != null) {
            setNavigationTitle(mGameEntity.getName());
        }
    }

    private void loadGame() {
        mLoading.setVisibility(View.VISIBLE);
        mNoConnection.setVisibility(View.GONE);
        RetrofitManager manager = RetrofitManager.getInstance(requireContext());
        // Without a login, an empty list stands in for the reservations so the zip still has three
        // sources and runs.
        Observable<List<String>> reservations = UserManager.getInstance().getLoginTokenEntity() != null
                ? manager.getApi().getReservations() : Observable.just(new ArrayList<>());
        Observable.zip(manager.getApi().getGameDigest(mGameId), manager.getApi().getGameDetail(mGameId),
                reservations, (game, detail, reserved) -> {
                    // The reserved ids are stored before the results reach the main thread, so the
                    // download bar built in onGameLoaded already sees them.
                    ReservationRepository.setReservedIds(reserved);
                    return new Object[]{game, detail};
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<Object[]>() {
                    @Override
                    public void onResponse(Object[] response) {
                        // The answer can arrive after the fragment is detached; returning early
                        // avoids touching views or calling requireContext on a fragment that is
                        // gone.
                        if (!isAdded()) return;
                        mGameEntity = (GameEntity) response[0];
                        mDetailEntity = (GameDetailEntity) response[1];
                        onGameLoaded();
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        if (!isAdded()) return;
                        mLoading.setVisibility(View.GONE);
                        // A 404 means the game does not exist: a toast is shown and the screen
                        // closes. Any other failure, or a null exception, shows the retry view.
                        if (e != null && e.code() == 404) {
                            toast("游戏不存在");
                            requireActivity().finish();
                        } else {
                            mNoConnection.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * The order matters: the head and title use the new entity, the download holder is built from
     * it, and only then does selectTab build the tab list, which needs mDetailEntity.
     */
    private void onGameLoaded() {
        mLoading.setVisibility(View.GONE);
        bindHead();
        setNavigationTitle(mGameEntity.getName());
        mDetailViewHolder = new DetailViewHolder(mCachedView, mGameEntity, null, false,
                "游戏详情", "下载按钮", "0", mTraceEvent);
        DetailDownloadUtils.updateDownloadState(mDetailViewHolder, true);
        selectTab(mTab);
        // The platform picker only makes sense with more than one apk. The flag is cleared so a
        // later reload does not open it again.
        if (mOpenPlatformWindow && mGameEntity.getApk().size() > 1) {
            mOpenPlatformWindow = false;
            DownloadDialog.showDownloadDialog(requireContext(), mGameEntity, mTraceEvent, mEntrance, "游戏详情:平台");
        }
    }

    private void bindHead() {
        ((TextView) mCachedView.findViewById(R.id.game_detail_name)).setText(mGameEntity.getName());
        ((TextView) mCachedView.findViewById(R.id.game_detail_brief)).setText(mGameEntity.getBrief());
    }

    /**
     * Colours the chosen tab and, once the detail is loaded, swaps in a new adapter. Choosing 评论
     * therefore always starts a fresh ratings load. Before loading only the colours change;
     * onGameLoaded calls this again with the stored tab.
     */
    private void selectTab(int tab) {
        mTab = tab;
        for (int i = 0; i < mTabViews.length; i++) {
            mTabViews[i].setTextColor(getResources().getColor(i == tab ? R.color.theme : R.color.textPrimary, null));
        }
        if (mDetailEntity != null) {
            mDetailRv.setAdapter(new GameDetailAdapter(requireContext(), mGameEntity, mDetailEntity, tab, this::selectTab));
        }
    }

    /**
     * The tab last selected, after any fallback from a skipped 评论.
     */
    public int getSelectedTab() {
        return mTab;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The observer is attached only while resumed, and the state is refreshed because
        // downloads may have changed while the page was paused.
        DownloadManager.getInstance(requireContext()).addObserver(mDownloadWatcher);
        if (mDetailViewHolder != null) {
            DetailDownloadUtils.updateDownloadState(mDetailViewHolder, true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        DownloadManager.getInstance(requireContext()).removeObserver(mDownloadWatcher);
    }
}
