/*
 * Sets the home page title and keeps the plugin block in step with PackageRepository's game-update
 * LiveData. loadGameUpdate fills that LiveData, and each list it publishes is filtered and rebound
 * as a whole. The page also answers the bottom bar's scroll-to-top event for the first tab.
 */
package com.gh.gamecenter.home;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenrovio.assistant.fragment.game.GamePluginViewHolder;
import com.gh.base.fragment.BaseFragment;
import com.gh.common.util.HomePluggableHelper;
import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.GameUpdateEntity;
import com.gh.gamecenter.eventbus.EBUISwitch;
import com.gh.gamecenter.packagehelper.PackageRepository;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页: a page of the main screen; its plugin block lists the installed games that have a plugin
 * version to show on the home page.
 */
public class HomeFragment extends BaseFragment<Object> {
    private GamePluginViewHolder mPluginViewHolder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_home;
    }

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.main_page_title)).setText("首页");
        mPluginViewHolder = new GamePluginViewHolder(view.findViewById(R.id.home_plugin));
        // The observer is registered before the load starts, and delivery follows this fragment's
        // lifecycle.
        PackageRepository.INSTANCE.getGameUpdateLiveData().observe(this, this::showPluginGames);
        PackageRepository.INSTANCE.loadGameUpdate(requireContext());
    }

    private void showPluginGames(List<GameUpdateEntity> updates) {
        List<GameEntity> games = new ArrayList<>();
        for (GameUpdateEntity update : updates) {
            GameEntity game = update.transformGameEntity();
            // All three must hold: the game is pluggable, its index plugin is "open", and
            // HomePluggableHelper has not marked it as no more reminders.
            if (update.isPluggable() && "open".equals(update.getIndexPlugin()) && !HomePluggableHelper.isNoMoreReminders(game)) {
                games.add(game);
            }
        }
        mPluginViewHolder.bindPluginGames(games);
    }

    /**
     * A double tap on this page's bottom-bar tab scrolls it to the top.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBUISwitch event) {
        // Position 0 is this page's tab; events from other tabs or other sources are ignored.
        if ("main_scroll_top".equals(event.getFrom()) && event.getPosition() == 0) {
            ((ScrollView) mCachedView.findViewById(R.id.main_page_scroll)).smoothScrollTo(0, 0);
        }
    }
}
