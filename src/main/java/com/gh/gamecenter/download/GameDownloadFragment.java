/*
 * Shows download tasks through GameDownloadFragmentAdapter, which holds the task lists and their
 * bookkeeping maps. The adapter is built in onViewCreated. The watcher is registered with
 * DownloadManager only between onResume and onPause. Each engine event is either dropped, redraws
 * one row, or calls reload, which rebuilds the lists from the adapter and toggles the empty view.
 */
package com.gh.gamecenter.download;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.fragment.BaseFragment;
import com.gh.download.DownloadManager;
import com.gh.gamecenter.R;
import com.lightgame.download.DataWatcher;
import com.lightgame.download.DownloadEntity;
import com.lightgame.download.DownloadStatus;

/**
 * The download manager's downloads tab: finished and running tasks, kept up to date with the
 * download engine.
 */
public class GameDownloadFragment extends BaseFragment<Object> {
    public static final String KEY_URL = "url";

    private RecyclerView mListRv;
    private LinearLayout mEmptyView;
    private GameDownloadFragmentAdapter mAdapter;

    private final DataWatcher mDataWatcher = new DataWatcher() {
        @Override
        public void onDataChanged(DownloadEntity entity) {
            // Events for ids in the adapter's removed set are dropped until the next reload clears
            // that set.
            if (mAdapter.getRemovedIds().contains(entity.getId())) {
                return;
            }
            Integer position = mAdapter.getPosition(entity.getId());
            String status = mAdapter.getStatusMap().get(entity.getId());
            if ("pause".equals(status) && entity.getStatus() == DownloadStatus.downloading) {
                // Pause was tapped: the engine stops the transfer a moment later.
                return;
            }
            // The in-place path needs a known row, a downloading task, and an adapter status
            // string equal to the event's. Any other change, such as a new task or a status
            // change, goes to reload.
            if (position != null && entity.getStatus() == DownloadStatus.downloading && entity.getStatus().getStatus().equals(status)) {
                // Progress only: the row's place in the lists stays.
                int offset = mAdapter.getCompletedList().contains(entity) ? 1 : mAdapter.getHeaderCount() + 1;
                mAdapter.notifyItemChanged(position + offset);
            } else {
                reload();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_download;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListRv = view.findViewById(R.id.dm_list_rv);
        mEmptyView = view.findViewById(R.id.dm_empty);
        String url = getArguments() == null ? null : getArguments().getString(KEY_URL);
        mAdapter = new GameDownloadFragmentAdapter(requireContext(), mEmptyView, url);
        mListRv.setLayoutManager(new LinearLayoutManager(requireContext()));
        // With no item animator, frequent progress redraws do not play the change animation.
        mListRv.setItemAnimator(null);
        mListRv.setAdapter(mAdapter);
        reload();
    }

    @Override
    public void onResume() {
        super.onResume();
        DownloadManager.getInstance(requireContext()).addObserver(mDataWatcher);
        // Events that arrived while paused reached no watcher, so the lists are rebuilt on return.
        reload();
    }

    @Override
    public void onPause() {
        super.onPause();
        DownloadManager.getInstance(requireContext()).removeObserver(mDataWatcher);
    }

    private void reload() {
        if (mAdapter == null) return;
        // A full reload starts with an empty removed set, so events for those ids are handled
        // again.
        mAdapter.getRemovedIds().clear();
        mAdapter.reloadTasks();
        mAdapter.notifyDataSetChanged();
        mEmptyView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
