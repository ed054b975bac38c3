/*
 * Shows a paged list of game server launches in a RecyclerView, with a floating time header drawn
 * over the list. The header shows the first visible row's label: a hot label for fixed-top rows,
 * otherwise a formatted launch time. When the next row has a time, the header is pushed upward by
 * a negative top margin. Filter changes and retry taps build a new adapter, which reports back
 * through onLoadSuccess, onLoadFailed and onLoadEmpty to switch between the loading, error, empty
 * and content views. Download progress and delete events refresh only the rows whose package
 * matches.
 */
package com.gh.gamecenter.servers;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gh.base.fragment.BaseFragment;
import com.gh.common.exposure.ExposureListener;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.DownloadItemUtils;
import com.gh.common.util.MtaHelper;
import com.gh.common.xapk.XapkUnzipStatus;
import com.gh.download.DownloadManager;
import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.ServerCalendarEntity;
import com.gh.gamecenter.eventbus.EBDownloadStatus;
import com.lightgame.download.DataWatcher;
import com.lightgame.download.DownloadEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameServersContentFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_kaifu_item_time)
    LinearLayout mKaiFuTimeLl;
    @BindView(R.id.tv_kaifu_item_time)
    TextView mKaifuItemTimeTv;
    @BindView(R.id.iv_kaifu_item_header)
    ImageView mKaifuItemHeaderIv;

    @BindView(R.id.ll_loading)
    View mLoading;
    @BindView(R.id.ll_no_conn)
    LinearLayout mNoConn;
    @BindView(R.id.ll_none_data)
    LinearLayout mNoneData;
    @BindView(R.id.ll_remove_filter)
    View mRemoveFilter;

    /**
     * Set false while the list is dragging or settling. The download watcher skips row refreshes
     * while this is false.
     */
    private boolean scrollIdle = true;
    private LinearLayoutManager layoutManager;
    private GameServersContentAdapter adapter;
    /**
     * One params object is reused for every header move. Only topMargin changes, and it is either
     * 0 or a negative offset.
     */
    private RelativeLayout.LayoutParams layoutParams;
    private String serverType;
    private String firstFilter;
    private String secondFilter;
    private String thirdFilter;
    private ExposureListener exposureListener;
    /**
     * Refreshes each list position that shows the changed package. If the entity's unzip status is
     * a failure and any of those rows currently has a laid-out view, it shows the unzip-failed
     * dialog once and returns. A failure whose rows are all off screen shows no dialog.
     */
    private DataWatcher downloadWatcher = new DataWatcher() {
        @Override
        public void onDataChanged(DownloadEntity entity) {
            ArrayList<Integer> list = adapter.getPositionAndPackageMap().get(entity.getPackageName());
            if (list != null && scrollIdle) {
                for (int i : list) {
                    GameEntity gameEntity = adapter.getGameList().get(i);
                    if (gameEntity != null) {
                        DownloadItemUtils.refreshDownloadItem(getContext(), gameEntity, entity, adapter, i);
                    }
                }
                if (XapkUnzipStatus.FAILURE.name().equals(entity.getMeta().get("unzip_status"))) {
                    for (Integer integer : list) {
                        View view = layoutManager.findViewByPosition(integer);
                        if (view != null) {
                            DialogUtils.showUnzipFailedDialog(requireContext(), entity);
                            return;
                        }
                    }
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_server_content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to "开服" when the key is absent. With no arguments at all, serverType
            // stays null until setFilters sets it.
            serverType = getArguments().getString("type", "开服");
        }
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        layoutManager = new LinearLayoutManager(getContext());

        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter gets the filters as they stand now, plus scrollToTop as a callback it can
        // invoke.
        adapter = new GameServersContentAdapter(getContext(), this, this::scrollToTop, mEntrance,
                serverType, firstFilter, secondFilter, thirdFilter);
        exposureListener = new ExposureListener(this, adapter);
        mRecyclerView.addOnScrollListener(exposureListener);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only when scrolling stops with the last row visible and no
                // load is running. For example, with 20 rows, last visible position 19 and state
                // idle, loadMore runs.
                if (layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!adapter.isLoading() && adapter.hasMore()) {
                        adapter.loadMore();
                    }
                }

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrollIdle = true;
                } else {
                    scrollIdle = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Holds the first visible position, which may be only partly shown. A value of -1
                // means no rows are laid out.
                int firstCompletelyVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                if (-1 == firstCompletelyVisibleItemPosition) {
                    return;
                }
                List<GameEntity> datas = adapter.getGameList();

                // Reads the next row's time before deciding the header's offset; the last row has
                // none.
                Long nextKaifuTime = firstCompletelyVisibleItemPosition + 1 < datas.size()
                        ? datas.get(firstCompletelyVisibleItemPosition + 1).getKaifuTimeHint() : null;

                GameEntity entity = datas.get(firstCompletelyVisibleItemPosition);

                // Fixed-top rows show the hot label and icon. They still store their own time hint
                // as the tag.
                if (entity.getFixedTop()) {
                    mKaifuItemTimeTv.setText("热门开服");
                    mKaifuItemTimeTv.setTag(entity.getKaifuTimeHint());
                    mKaifuItemHeaderIv.setImageResource(R.drawable.ic_server_hot);

                } else {

                    Long kaifuTime = entity.getKaifuTimeHint();
                    // Locale.CHINA makes EEEE render the weekday in Chinese.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd (EEEE) HH:mm", Locale.CHINA);

                    // A null or zero time hint falls back to the server calendar entry's time, in
                    // seconds, scaled by 1000 to milliseconds. If that entry is also missing, the
                    // header keeps its previous text, icon and tag.
                    if (kaifuTime == null || kaifuTime == 0) {
                        ServerCalendarEntity calendarEntity = entity.getServerEntity();
                        if (calendarEntity != null) {
                            mKaifuItemTimeTv.setText(sdf.format(calendarEntity.getTime() * 1000L));
                            mKaifuItemHeaderIv.setImageResource(R.drawable.ic_server_calendar);
                            mKaifuItemTimeTv.setTag(calendarEntity.getTime());
                        }


                    } else {
                        Long time = kaifuTime;
                        mKaifuItemTimeTv.setText(sdf.format(time * 1000L));
                        mKaifuItemHeaderIv.setImageResource(R.drawable.ic_server_calendar);
                        mKaifuItemTimeTv.setTag(time);
                    }
                }
                // If the next row has no time, the header stays at 0. Otherwise, once the first
                // row's bottom rises within the header's height, the header shifts up by the
                // difference. For example, header height 40 and bottom 25 give topMargin -15.
                if (nextKaifuTime == null || nextKaifuTime == 0) {
                    layoutParams.topMargin = 0;

                } else {
                    View firstView = layoutManager.findViewByPosition(firstCompletelyVisibleItemPosition);
                    int bottom = firstView.getBottom();//第一个item底部距离recycleview的顶部的距离

                    if (bottom <= mKaiFuTimeLl.getHeight()) {
                        layoutParams.topMargin = bottom - mKaiFuTimeLl.getHeight();
                    } else {
                        layoutParams.topMargin = 0;
                    }

                }
                mKaiFuTimeLl.setLayoutParams(layoutParams);

            }
        });

        mRemoveFilter.setOnClickListener(this::onRemoveFilterClick);
    }

    /**
     * Asks the parent tab fragment to clear its filters and logs which tab the action came from.
     * Any other parent makes the click do nothing.
     */
    private void onRemoveFilterClick(View v) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof GameServersTestFragment) {
            MtaHelper.onEvent("开服表", new String[]{"开测Tab", "查看全部"});
            ((GameServersTestFragment) parentFragment).resetState();
        } else if (parentFragment instanceof GameServersPublishFragment) {
            MtaHelper.onEvent("开服表", new String[]{"开服Tab", "查看全部"});
            ((GameServersPublishFragment) parentFragment).resetFilters();
        }
    }

    /**
     * Replaces all four filters, including serverType, and then rebuilds the list so the new
     * values reach a fresh adapter.
     */
    public void setFilters(String platform, String server, String type, String time) {
        firstFilter = platform;
        secondFilter = server;
        serverType = type;
        thirdFilter = time;
        onRefreshPage();
    }

    /**
     * Lets an outside scroll source drive scrollIdle. SETTLING leaves the flag unchanged here,
     * while the list's own listener treats it as not idle.
     */
    public void updateScrollState(int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            scrollIdle = true;
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            scrollIdle = false;
        }
    }

    /**
     * Rebinds every row to pick up download changes made while paused, then starts observing
     * downloads. Nothing happens before the adapter exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            DownloadManager.getInstance(getContext()).addObserver(downloadWatcher);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removal runs even if onResume never added the watcher.
        DownloadManager.getInstance(getContext()).removeObserver(downloadWatcher);
    }

    @OnClick(R.id.ll_no_conn)
    public void onRefreshPage() {
        // Only the loading view stays visible, and the header hides until the new adapter reports
        // a result.
        mLoading.setVisibility(View.VISIBLE);
        mNoConn.setVisibility(View.GONE);
        mNoneData.setVisibility(View.GONE);
        mKaiFuTimeLl.setVisibility(View.GONE);
        // A new adapter drops loaded pages and positions. Each call replaces the exposure
        // listener with one for the new adapter.
        adapter = new GameServersContentAdapter(getContext(), this, this::scrollToTop, mEntrance, serverType,
                firstFilter, secondFilter, thirdFilter);
        mRecyclerView.setAdapter(adapter);
        if (exposureListener != null) {
            mRecyclerView.removeOnScrollListener(exposureListener);
        }
        exposureListener = new ExposureListener(this, adapter);
        mRecyclerView.addOnScrollListener(exposureListener);
    }

    /**
     * On a delete event, removes the platform from the download manager and from each matching
     * row's entry map, then rebinds those rows. Other statuses are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBDownloadStatus status) {
        if ("delete".equals(status.getStatus())) {
            DownloadManager.getInstance(getContext()).removePlatform(status.getName(), status.getPlatform());
            ArrayList<Integer> packageIndexes = adapter.getPositionAndPackageMap().get(status.getPackageName());
            if (packageIndexes != null) {
                for (int i : packageIndexes) {
                    GameEntity gameEntity = adapter.getGameList().get(i);
                    if (gameEntity != null && gameEntity.getEntryMap() != null) {
                        gameEntity.getEntryMap().remove(status.getPlatform());
                    }
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    public void onLoadSuccess() {
        super.onLoadSuccess();
        // The header appears only once content has loaded; the failure and empty states hide it
        // again.
        mKaiFuTimeLl.setVisibility(View.VISIBLE);
        mNoConn.setVisibility(View.GONE);
        mNoneData.setVisibility(View.GONE);
        mLoading.setVisibility(View.GONE);
    }

    @Override
    public void onLoadFailed() {
        // Returns before touching views or showing a toast when the fragment is no longer
        // attached.
        if (!isAdded()) {
            return;
        }
        super.onLoadFailed();
        toast(R.string.loading_failure_hint);
        mKaiFuTimeLl.setVisibility(View.GONE);
        mNoConn.setVisibility(View.VISIBLE);
        mNoneData.setVisibility(View.GONE);
        mLoading.setVisibility(View.GONE);
    }

    @Override
    public void onLoadEmpty() {
        super.onLoadEmpty();

        mKaiFuTimeLl.setVisibility(View.GONE);
        mNoConn.setVisibility(View.GONE);
        // The empty view holds the remove-filter control wired up in onCreate.
        mNoneData.setVisibility(View.VISIBLE);
        mLoading.setVisibility(View.GONE);
    }

    /**
     * Jumps to the first row, then resets the header offset 10 ms later through the base handler,
     * after the scroll request has been posted.
     */
    private void scrollToTop() {
        layoutManager.scrollToPosition(0);
        mBaseHandler.postDelayed(() -> resetTopMargin(), 10);
    }

    private void resetTopMargin() {
        layoutParams.topMargin = 0;
        mKaiFuTimeLl.setLayoutParams(layoutParams);
    }
}
