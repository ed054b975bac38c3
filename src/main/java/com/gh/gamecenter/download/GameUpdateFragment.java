/*
 * Lists game updates through GameUpdateFragmentAdapter, which receives the loading and empty
 * views, an optional package name argument and an entrance label. onViewCreated sets up the list
 * and starts one server load, whose result replaces the adapter's update list. While the fragment
 * is resumed, a DownloadManager watcher rebinds the rows whenever a task's status changes.
 * Progress events that keep the same status are ignored.
 */
package com.gh.gamecenter.download;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.fragment.BaseFragment;
import com.gh.download.DownloadManager;
import com.gh.gamecenter.R;
import com.gh.gamecenter.packagehelper.PackageRepository;
import com.lightgame.download.DataWatcher;
import com.lightgame.download.DownloadEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/**
 * The download manager's updates tab: the installed games the server has another version of.
 */
public class GameUpdateFragment extends BaseFragment<Object> {
    public static final String KEY_PACKAGE_NAME = "packageName";

    RecyclerView mGameUpdateRv;
    LinearLayout mGameUpdateLoading;
    LinearLayout mGameUpdateNoDataSkip;
    TextView mNoDataHintTv;
    TextView mNoDataHintBtn;

    private GameUpdateFragmentAdapter mAdapter;

    private final DataWatcher mDataWatcher = new DataWatcher() {
        // Remembers the last url-plus-status seen for each download url. It lives as long as the
        // fragment, across pauses, and gains one entry per url.
        private final Map<String, String> mStates = new HashMap<>();

        @Override
        public void onDataChanged(DownloadEntity entity) {
            // Rows show a task's state, not its progress: rebind when a state changes.
            String state = entity.getUrl() + entity.getStatus();
            // put returns the previous value, so a url seen for the first time (null) or with a
            // new status triggers a rebind. For example, a run of downloading events for one url
            // rebinds only once.
            if (!state.equals(mStates.put(entity.getUrl(), state))) {
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_update;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String packageName = getArguments() == null ? null : getArguments().getString(KEY_PACKAGE_NAME);
        mAdapter = new GameUpdateFragmentAdapter(requireActivity(), mGameUpdateLoading, mGameUpdateNoDataSkip,
                packageName, TextUtils.isEmpty(mEntrance) ? "下载管理" : mEntrance);
        mGameUpdateRv.setLayoutManager(new LinearLayoutManager(requireContext()));
        mGameUpdateRv.setItemAnimator(null);
        mGameUpdateRv.setAdapter(mAdapter);
        loadUpdates();
    }

    @Override
    public void onResume() {
        super.onResume();
        DownloadManager.getInstance(requireContext()).addObserver(mDataWatcher);
        // The watcher is off while paused, so rows are redrawn on return in case a task changed in
        // the meantime.
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        DownloadManager.getInstance(requireContext()).removeObserver(mDataWatcher);
    }

    /**
     * Asks the server for the games of the installed apps and keeps their updates.
     */
    private void loadUpdates() {
        // The callback hides the loading view and turns a null result into an empty list, so the
        // adapter never receives null.
        mGameUpdateLoading.setVisibility(View.VISIBLE);
        PackageRepository.INSTANCE.loadGameUpdate(requireContext(), updates -> {
            if (mAdapter != null) {
                mGameUpdateLoading.setVisibility(View.GONE);
                mAdapter.setUpdateList(updates == null ? new ArrayList<>() : updates);
            }
            // A Kotlin function type needs a Unit result, so Java code must return Unit.INSTANCE.
            return Unit.INSTANCE;
        });
    }
}
