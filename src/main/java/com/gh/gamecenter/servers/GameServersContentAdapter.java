/*
 * Loads game test and server listings page by page and shows each game as a row with icon, brief,
 * test time and download button. The constructor stores the filters and starts loading page 1, and
 * each later loadMore call appends the next page. Each response adds the games, attaches their
 * exposure events and indexes them by package name. The fragment hears whether the first page was
 * empty, loaded or failed; a failure on a later page only shows a toast.
 */
package com.gh.gamecenter.servers;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.exposure.ExposureEvent;
import com.gh.common.exposure.ExposureSource;
import com.gh.common.exposure.ExposureType;
import com.gh.common.exposure.IExposable;
import com.gh.common.util.DownloadItemUtils;
import com.gh.common.util.EmptyCallback;
import com.gh.common.util.ImageUtils;
import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.R;
import com.gh.gamecenter.adapter.viewholder.GameTestViewHolder;
import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.lightgame.adapter.BaseRecyclerAdapter;
import com.lightgame.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

/**
 * The games of a server / test calendar page, loaded page by page with the page's filters (type,
 * platform, server, time); each row has a live download button.
 */
public class GameServersContentAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> implements IExposable {

    /**
     * The number of games in a full page; a shorter page means the list has ended.
     */
    private static final int PAGE_SIZE = 20;

    private final GameServersContentFragment mFragment;
    private final EmptyCallback mScrollToTop;
    private final String mEntrance;
    private final String mType;
    private final String mPlatform;
    private final String mServer;
    private final String mTime;

    private final List<GameEntity> mGameList = new ArrayList<>();
    /**
     * Maps each package name to the list positions of the games that ship it, and is read through
     * getPositionAndPackageMap. For example, a game added at position 3 with two APKs adds 3 to
     * the lists of both packages, and two games that share one package both appear under it.
     */
    private final Map<String, ArrayList<Integer>> mPositionAndPackageMap = new HashMap<>();
    /**
     * The next page to request. It starts at 1 and advances only after a successful response.
     */
    private int mPage = 1;
    /**
     * True from the start of a request until either callback runs.
     */
    private boolean mLoading;
    private boolean mHasMore = true;

    public GameServersContentAdapter(Context context, GameServersContentFragment fragment, EmptyCallback scrollToTop,
                                     String entrance, String type, String platform, String server, String time) {
        super(context);
        mFragment = fragment;
        mScrollToTop = scrollToTop;
        mEntrance = entrance;
        mType = type;
        mPlatform = platform;
        mServer = server;
        mTime = time;
        // The first page is requested as soon as the adapter is built, so the fragment must be
        // ready for its load callbacks from then on.
        loadMore();
    }

    public void loadMore() {
        mLoading = true;
        // Only the page, type and time go into the request.
        RetrofitManager.getInstance(mContext).getApi().getGameTests(mPage, mType, mTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<GameEntity>>() {
                    @Override
                    public void onResponse(List<GameEntity> games) {
                        mLoading = false;
                        // For example, 20 games leave mHasMore true and 7 games set it false. If
                        // the last page has exactly 20 games, mHasMore stays true and the next
                        // request returns an empty list. That sets it false without reaching
                        // onLoadEmpty, because that page isn't the first.
                        mHasMore = games.size() == PAGE_SIZE;
                        // This is read before mPage is incremented.
                        boolean firstPage = mPage == 1;
                        mPage++;
                        for (GameEntity game : games) {
                            game.setExposureEvent(ExposureEvent.createEvent(game,
                                    Collections.singletonList(new ExposureSource("开服表", mType)), null, ExposureType.EXPOSURE));
                            for (ApkEntity apk : game.getApk()) {
                                ArrayList<Integer> positions = mPositionAndPackageMap.get(apk.getPackageName());
                                if (positions == null) {
                                    positions = new ArrayList<>();
                                    mPositionAndPackageMap.put(apk.getPackageName(), positions);
                                }
                                // The position is mGameList.size() read before the add below,
                                // which is the index the game is about to get.
                                positions.add(mGameList.size());
                            }
                            mGameList.add(game);
                        }
                        notifyDataSetChanged();
                        // Only an empty first page counts as empty, and the scroll-to-top callback
                        // runs only after the first page loads.
                        if (firstPage && mGameList.isEmpty()) {
                            mFragment.onLoadEmpty();
                        } else {
                            mFragment.onLoadSuccess();
                            if (firstPage) {
                                mScrollToTop.onCallback();
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        mLoading = false;
                        // mPage was not advanced, so calling loadMore again retries the same page.
                        // Only a failure on the first page reaches the fragment's failed state.
                        if (mPage == 1) {
                            mFragment.onLoadFailed();
                        } else {
                            Utils.toast(mContext, R.string.loading_failure_hint);
                        }
                    }
                });
    }

    public boolean isLoading() {
        return mLoading;
    }

    public boolean hasMore() {
        return mHasMore;
    }

    public List<GameEntity> getGameList() {
        return mGameList;
    }

    public Map<String, ArrayList<Integer>> getPositionAndPackageMap() {
        return mPositionAndPackageMap;
    }

    @Override
    public ExposureEvent getEventByPosition(int pos) {
        // Positions past the end of the list give null, and getEventListByPosition then returns
        // null rather than an empty list.
        return pos < mGameList.size() ? mGameList.get(pos).getExposureEvent() : null;
    }

    @Override
    public List<ExposureEvent> getEventListByPosition(int pos) {
        ExposureEvent event = getEventByPosition(pos);
        return event == null ? null : Collections.singletonList(event);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GameTestViewHolder(mLayoutInflater.inflate(R.layout.game_test_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GameEntity game = mGameList.get(position);
        GameTestViewHolder testHolder = (GameTestViewHolder) holder;
        testHolder.gameName.setText(game.getName());
        ImageUtils.display((SimpleDraweeView) testHolder.gameIcon, game.getIcon());
        ((android.widget.TextView) testHolder.briefView).setText(game.getBrief());
        // The size comes from the first APK, and a game with no APKs shows empty text.
        testHolder.gameSize.setText(game.getApk().isEmpty() ? "" : game.getApk().get(0).getSize());
        if (game.getTest() != null) {
            testHolder.gameTestType.setText(game.getTest().getType());
            // getStart is in seconds. Multiplying by the long 1000L gives milliseconds in long
            // arithmetic, which are then formatted as month-day hour:minute in Locale.CHINA.
            testHolder.gameTestTime.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
                    .format(game.getTest().getStart() * 1000L) + " 开测");
            String text = game.getTest().getText();
            // The extra-info box is hidden when the test text is null or empty.
            testHolder.extendContainer.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            testHolder.extendContent.setText(text);
        }
        DownloadItemUtils.bindDownloadButton(mContext, game, testHolder, false);
        // A download click carries the entrance, a "开服表:" label followed by the type, and the
        // game's exposure event.
        DownloadItemUtils.bindClickListenerWithExposure(mContext, testHolder.downloadButton, game, position, this,
                mEntrance, "开服表:" + mType, game.getExposureEvent());
        // Tapping the row opens the game detail screen with the same exposure event.
        testHolder.contentContainer.setOnClickListener(v ->
                GameDetailActivity.launchWithEntityExposure(mContext, game, mEntrance, game.getExposureEvent()));
    }

    @Override
    public int getItemCount() {
        return mGameList.size();
    }
}
