/*
 * Wires seven views to ForumDetailFragment.onViewClick in one loop: the constructor finds each id
 * under source, keeps the view and sets a debouncing listener that calls the target; unbind drops
 * the target and clears every kept listener and view, and may run only once.
 */
package com.gh.gamecenter.forum.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gh.gamecenter.R;

/**
 * Routes the clicks of the ids ForumDetailFragment's @OnClick names to onViewClick.
 */
public class ForumDetailFragment_ViewBinding implements Unbinder {

    /**
     * clickViews follows this order; each id must exist under source, or findRequiredView throws.
     */
    private static final int[] CLICK_IDS = {R.id.btnCommunityEdit, R.id.gameIcon, R.id.zone, R.id.header1,
            R.id.reuseNoConnection, R.id.filterType, R.id.followTv};

    private ForumDetailFragment target;
    private final View[] clickViews = new View[CLICK_IDS.length];

    public ForumDetailFragment_ViewBinding(final ForumDetailFragment target, View source) {
        this.target = target;
        for (int i = 0; i < CLICK_IDS.length; i++) {
            View view = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onViewClick'");
            clickViews[i] = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClick(v);
                }
            });
        }
    }

    @Override
    public void unbind() {
        // A second unbind fails at once instead of running over cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        for (int i = 0; i < clickViews.length; i++) {
            clickViews[i].setOnClickListener(null);
            clickViews[i] = null;
        }
    }
}
