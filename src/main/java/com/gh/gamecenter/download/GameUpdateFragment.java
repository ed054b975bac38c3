package com.gh.gamecenter.download;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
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
import com.gh.common.util.ApkActiveUtils;
import com.gh.common.util.PackageUtils;
import com.gh.common.util.UrlFilterUtils;
import com.gh.download.DownloadManager;
import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.GameUpdateEntity;
import com.gh.gamecenter.manager.PackagesManager;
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
        private final List<String> mStates = new ArrayList<>();

        @Override
        public void onDataChanged(DownloadEntity entity) {
            // Rows show a task's state, not its progress: rebind when a state changes.
            String state = entity.getUrl() + entity.getStatus();
            if (!mStates.contains(state)) {
                mStates.add(state);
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
        List<String> packages = new ArrayList<>();
        for (PackageInfo info : requireContext().getPackageManager().getInstalledPackages(0)) {
            boolean system = info.applicationInfo != null && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            if (!system && !info.packageName.equals(requireContext().getPackageName())) {
                packages.add(info.packageName);
            }
        }
        if (packages.isEmpty()) {
            mAdapter.setUpdateList(new ArrayList<>());
            return;
        }
        mGameUpdateLoading.setVisibility(View.VISIBLE);
        RetrofitManager.getInstance(requireContext()).getApi()
                .getGames(1, UrlFilterUtils.getFilterQuery("packages", TextUtils.join("-", packages)))
                .flatMap(Observable::fromIterable)
                .map(ApkActiveUtils.filterMapper)
                .toList()
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<GameEntity>>() {
                    @Override
                    public void onResponse(List<GameEntity> games) {
                        List<GameUpdateEntity> updates = new ArrayList<>();
                        for (GameEntity game : games) {
                            updates.addAll(PackageUtils.getUpdateData(game));
                        }
                        PackagesManager.setUpdateList(updates);
                        if (mAdapter == null) return;
                        mGameUpdateLoading.setVisibility(View.GONE);
                        mAdapter.setUpdateList(updates);
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        if (mAdapter == null) return;
                        mGameUpdateLoading.setVisibility(View.GONE);
                        mAdapter.setUpdateList(new ArrayList<>());
                    }
                });
    }
}
