/*
 * Binds StrategyFragment's view fields to a root view in the Butter Knife pattern. The constructor
 * looks up each required view by id and assigns it to the fragment, casting it where the field
 * type needs it. It also routes clicks on the retry view to reconnection() through a debouncing
 * listener. unbind() clears those fields and removes the listener. unbind() may run only once per
 * binding.
 */
package com.gh.gamecenter.info;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gh.gamecenter.R;

public class StrategyFragment_ViewBinding implements Unbinder {
    private StrategyFragment target;

    /**
     * Kept so unbind can remove the click listener it installed.
     */
    private View noConnectionView;

    public StrategyFragment_ViewBinding(final StrategyFragment target, View source) {
        this.target = target;

        target.mGameName = Utils.findRequiredViewAsType(source, R.id.strategy_gamename, "field 'mGameName'", TextView.class);
        target.mSelectGameRl = Utils.findRequiredViewAsType(source, R.id.strategy_select_game_rl, "field 'mSelectGameRl'", RelativeLayout.class);
        target.mStrategyRv = Utils.findRequiredViewAsType(source, R.id.strategy_rv, "field 'mStrategyRv'", RecyclerView.class);
        target.popupBg = Utils.findRequiredView(source, R.id.strategy_popupBg, "field 'popupBg'");
        target.mNoData = Utils.findRequiredViewAsType(source, R.id.strategy_no_data, "field 'mNoData'", LinearLayout.class);

        // One lookup serves both the mNoConnection field and the reconnection click, and the
        // description names both for the lookup's error message.
        View noConnectionView = Utils.findRequiredView(source, R.id.strategy_no_connection, "field 'mNoConnection' and method 'reconnection'");
        target.mNoConnection = Utils.castView(noConnectionView, R.id.strategy_no_connection, "field 'mNoConnection'", LinearLayout.class);
        this.noConnectionView = noConnectionView;
        noConnectionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reconnection();
            }
        });

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.strategy_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mLoading = Utils.findRequiredView(source, R.id.strategy_loading, "field 'mLoading'");
    }

    @Override
    public void unbind() {
        StrategyFragment target = this.target;
        // The target is nulled first, so a second unbind throws instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGameName = null;
        target.mSelectGameRl = null;
        target.mStrategyRv = null;
        target.popupBg = null;
        target.mNoData = null;
        target.mNoConnection = null;
        target.mSwipeRefreshLayout = null;
        target.mLoading = null;

        // Removing the listener stops the view from keeping a reference to the fragment.
        noConnectionView.setOnClickListener(null);
        noConnectionView = null;
    }
}
