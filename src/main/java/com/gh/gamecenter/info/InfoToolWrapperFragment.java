/*
 * Stacks a search toolbar above the info tab pages by placing two child fragments into the toolbar
 * and container slots of its layout.
 */
package com.gh.gamecenter.info;

import android.os.Bundle;
import android.view.View;

import com.gh.base.fragment.BaseFragment;
import com.gh.gamecenter.R;
import com.gh.gamecenter.fragment.SearchToolbarFragment;

public class InfoToolWrapperFragment extends BaseFragment {

    private SearchToolbarFragment searchToolbarFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar is built once per fragment instance, so each new view reuses this toolbar
        // object while the content slot gets a fresh InfoWrapperFragment.
        searchToolbarFragment = new SearchToolbarFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_tool_wrapper;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.toolbar, searchToolbarFragment)
                .replace(R.id.container, new InfoWrapperFragment())
                .commit();
    }
}
