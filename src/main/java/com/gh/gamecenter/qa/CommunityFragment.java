package com.gh.gamecenter.qa;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.gh.base.fragment.BaseLazyTabFragment;
import com.gh.gamecenter.R;

import java.util.List;

/**
 * The community page as its binder names it: the question, answer, topic and open-day entries above
 * the tabs. The first commit shows no pages and no action for the entries.
 */
public class CommunityFragment extends BaseLazyTabFragment {

    @Override
    protected void initFragmentList(List<Fragment> fragments) {
    }

    @Override
    protected void initTabTitleList(List<String> tabTitleList) {
    }

    @Override
    protected View getInflatedLayout() {
        return getLayoutInflater().inflate(R.layout.fragment_community, null, false);
    }

    public void onViewClicked(View view) {
    }
}
