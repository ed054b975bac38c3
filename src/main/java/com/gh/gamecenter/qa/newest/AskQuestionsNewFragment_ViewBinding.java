/*
 * Binds the tag-group fragment's views by id onto its fields and sends clicks on the no-connection
 * view to onClick through a debouncing listener. Only that view keeps a reference here, so unbind
 * can detach its listener.
 */
package com.gh.gamecenter.qa.newest;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gh.common.view.TabIndicatorView;
import com.gh.gamecenter.R;
import com.google.android.material.tabs.TabLayout;
import com.lightgame.view.NoScrollableViewPager;

public class AskQuestionsNewFragment_ViewBinding implements Unbinder {

    private AskQuestionsNewFragment target;

    private View noConnView;

    public AskQuestionsNewFragment_ViewBinding(final AskQuestionsNewFragment target, View source) {
        this.target = target;

        View view;
        target.mTablayout = Utils.findRequiredViewAsType(source, R.id.qa_tablayout, "field 'mTablayout'", TabLayout.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.qa_viewpager, "field 'mViewpager'", NoScrollableViewPager.class);
        target.mTabIndicatorView = Utils.findRequiredViewAsType(source, R.id.qa_tab_indicator, "field 'mTabIndicatorView'", TabIndicatorView.class);
        target.mAppBar = Utils.findRequiredView(source, R.id.app_bar, "field 'mAppBar'");
        // One lookup serves both the mNoConn field and the click handler, so the layout needs this
        // id only once.
        view = Utils.findRequiredView(source, R.id.qa_no_conn, "field 'mNoConn' and method 'onClick'");
        target.mNoConn = view;
        noConnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLoading = Utils.findRequiredView(source, R.id.qa_loading, "field 'mLoading'");
    }

    /**
     * Unbinding drops the target, removes the click listener from the no-connection view and
     * releases that view. The fields set on the fragment are not cleared.
     */
    public void unbind() {
        target = null;
        noConnView.setOnClickListener(null);
        noConnView = null;
    }

}
