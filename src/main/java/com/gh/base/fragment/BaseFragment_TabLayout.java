/*
 * A base for tab fragments. onCreate reads the starting tab, and onViewCreated fills the page and
 * title lists once, then builds a new adapter, selects the starting tab and links the tab row.
 * Because the lists outlive the view, a rebuilt view reuses the same page fragments.
 * mCheckedIndex, kept current by onPageSelected, reopens the page last shown. Activity results are
 * passed on to every page.
 */
package com.gh.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gh.gamecenter.R;
import com.gh.gamecenter.normal.NormalFragment;
import com.google.android.material.tabs.TabLayout;
import com.lightgame.view.NoScrollableViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages in a ViewPager under a row of tabs. Subclasses name the pages and their titles; the page
 * shown first is the argument "position" (0 by default).
 */
public abstract class BaseFragment_TabLayout extends NormalFragment implements ViewPager.OnPageChangeListener {

    protected NoScrollableViewPager mViewPager;
    protected TabLayout mTabLayout;

    protected List<Fragment> mFragmentsList = new ArrayList<>();
    protected List<String> mTabTitleList = new ArrayList<>();
    /**
     * Index of the page to show: the "position" argument at first, then whichever page was last
     * selected.
     */
    protected int mCheckedIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tablayout_viewpager;
    }

    protected abstract void initFragmentList(List<Fragment> fragmentList);

    protected abstract void initTabTitleList(List<String> titleList);

    /**
     * A custom view for the tab, or null for the plain title.
     */
    protected View provideTabView(int position, String title) {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCheckedIndex = getArguments().getInt("position", 0);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The lists are filled only when empty, so a second onViewCreated keeps the same pages
        // instead of adding duplicates.
        if (mFragmentsList.isEmpty()) {
            initFragmentList(mFragmentsList);
            initTabTitleList(mTabTitleList);
        }
        // A fresh adapter on the child manager each time, so the page fragments belong to this
        // fragment.
        mViewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), mFragmentsList, mTabTitleList));
        // The limit equals the page count, so every page stays alive.
        mViewPager.setOffscreenPageLimit(mFragmentsList.size());
        mViewPager.addOnPageChangeListener(this);
        // Set before setupWithViewPager, so the tab row selects the same tab.
        mViewPager.setCurrentItem(mCheckedIndex);
        mTabLayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            // Titles are read by tab index, so the title list must be as long as the page list.
            View tabView = provideTabView(i, mTabTitleList.get(i));
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            // A null view keeps the tab's plain title.
            if (tabView != null && tab != null) {
                tab.setCustomView(tabView);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every page gets the result whether or not it started the request, so each page must
        // check requestCode.
        for (Fragment fragment : mFragmentsList) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void setNavigationTitle(int titleRes) {
        setNavigationTitle(getString(titleRes));
    }

    @Override
    public void onParentActivityTouchEvent(MotionEvent ev) {
        // Touches passed down from the parent activity go to handleTouch, which is empty by
        // default for subclasses to fill.
        handleTouch(ev);
    }

    public void handleTouch(MotionEvent ev) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Remembered so that a rebuilt view reopens this page.
        mCheckedIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
