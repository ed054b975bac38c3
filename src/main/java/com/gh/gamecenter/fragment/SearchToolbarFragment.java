package com.gh.gamecenter.fragment;

import com.gh.base.fragment.BaseFragment;
import com.gh.gamecenter.R;

/**
 * The search bar above a wrapper's pages; its plainest form: the bar with its hint.
 */
public class SearchToolbarFragment extends BaseFragment<Object> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_toolbar;
    }
}
