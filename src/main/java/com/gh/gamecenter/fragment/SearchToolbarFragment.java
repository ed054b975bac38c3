/*
 * Hints can arrive before or after the view exists: setHints stores them and redraws only once the
 * view is built, and initView draws whatever is stored then.
 */
package com.gh.gamecenter.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gh.base.fragment.BaseFragment;
import com.gh.gamecenter.NormalActivity;
import com.gh.gamecenter.R;
import com.gh.gamecenter.search.SearchGameIndexFragment;

import java.util.ArrayList;

/**
 * The search box over a main page; its hint is the first of the hints the settings give, and a tap
 * opens the game search.
 */
public class SearchToolbarFragment extends BaseFragment<Object> {
    /**
     * Starts empty, so the layout's own hint stays until setHints supplies some.
     */
    private ArrayList<String> mHints = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_toolbar;
    }

    public void setHints(ArrayList<String> hints) {
        mHints = hints;
        if (mCachedView != null) {
            showHint();
        }
    }

    @Override
    protected void initView(View view) {
        showHint();
        view.findViewById(R.id.search_toolbar_hint).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The search screen gets the first hint, or null when there are none.
            bundle.putString("hint", mHints.isEmpty() ? null : mHints.get(0));
            NormalActivity.startFragment(requireContext(), SearchGameIndexFragment.class, bundle);
        });
    }

    private void showHint() {
        // An empty list leaves the current hint text as it is.
        if (!mHints.isEmpty()) {
            ((TextView) mCachedView.findViewById(R.id.search_toolbar_hint)).setHint(mHints.get(0));
        }
    }
}
