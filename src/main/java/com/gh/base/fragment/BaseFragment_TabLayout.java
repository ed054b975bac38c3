package com.gh.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gh.gamecenter.R;
import com.gh.gamecenter.normal.NormalFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages in a ViewPager under a TabLayout: subclasses name the fragments and their tab titles;
 * a page switch calls onPageSelected.
 */
public abstract class BaseFragment_TabLayout extends NormalFragment implements ViewPager.OnPageChangeListener {
    protected TabLayout mTabLayout;
    protected ViewPager mViewPager;
    protected final List<Fragment> mFragmentsList = new ArrayList<>();
    protected final List<String> mTabTitleList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tablayout_viewpager;
    }

    protected abstract void initFragmentList(List<Fragment> fragments);

    protected abstract void initTabTitleList(List<String> titles);

    /**
     * A custom view for the tab, or null for the plain title.
     */
    protected View provideTabView(int position, String title) {
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTabLayout = view.findViewById(R.id.fragment_tab_layout);
        mViewPager = view.findViewById(R.id.fragment_view_pager);
        if (mFragmentsList.isEmpty()) {
            initFragmentList(mFragmentsList);
            initTabTitleList(mTabTitleList);
        }
        mViewPager.setOffscreenPageLimit(mFragmentsList.size());
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return mFragmentsList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentsList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTabTitleList.get(position);
            }
        });
        mViewPager.addOnPageChangeListener(this);
        mTabLayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            View tabView = provideTabView(i, mTabTitleList.get(i));
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tabView != null && tab != null) {
                tab.setCustomView(tabView);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
