/*
 * Puts the subclass's fragments in a ViewPager under a TabLayout, inside a layout the subclass
 * inflates itself. getLayoutId returns 0, and inflateContentView hands back getInflatedLayout,
 * which must hold forum_view_pager and forum_tab_layout. On every onViewCreated the views are
 * looked up again, and a fresh TabPagerAdapter wraps the same two lists, whose entries pair up by
 * index.
 */
package com.gh.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gh.gamecenter.R;
import com.gh.gamecenter.normal.NormalFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages under tabs inside a layout the subclass inflates itself (getInflatedLayout, holding the
 * pager forum_view_pager and the tabs forum_tab_layout); a page builds its content when first shown.
 */
public abstract class BaseLazyTabFragment extends NormalFragment {

    protected ViewPager viewPager;
    protected TabLayout tabLayout;
    protected final List<Fragment> mFragmentsList = new ArrayList<>();
    protected final List<String> mTabTitleList = new ArrayList<>();

    protected abstract void initFragmentList(List<Fragment> fragments);

    protected abstract void initTabTitleList(List<String> tabTitleList);

    protected abstract View getInflatedLayout();

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected View inflateContentView() {
        return getInflatedLayout();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(R.id.forum_view_pager);
        tabLayout = view.findViewById(R.id.forum_tab_layout);
        // The lists outlive the view, so a recreated view does not fill them again, and the same
        // fragment instances go to the new adapter.
        if (mFragmentsList.isEmpty()) {
            initFragmentList(mFragmentsList);
            initTabTitleList(mTabTitleList);
        }
        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), mFragmentsList, mTabTitleList));
        tabLayout.setupWithViewPager(viewPager);
    }
}
