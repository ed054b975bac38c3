/*
 * A base for tab screens. onCreate fills the page and title lists through two abstract calls,
 * after the toolbar setup done by super. It then hands both lists to one TabPagerAdapter and links
 * the tab row to the pager. The page-change callbacks are empty hooks for subclasses.
 */
package com.gh.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gh.base.fragment.TabPagerAdapter;
import com.gh.gamecenter.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A toolbar screen with pages in a ViewPager under a row of tabs. Subclasses name the pages and
 * their titles.
 */
public abstract class BaseActivity_TabLayout extends ToolBarActivity implements ViewPager.OnPageChangeListener {

    protected ViewPager mViewPager;
    protected TabLayout mTabLayout;

    /**
     * Filled once per onCreate. Pages and titles are paired by index, so both lists must be in the
     * same order.
     */
    protected List<Fragment> mFragmentsList = new ArrayList<>();
    protected List<String> mTabTitleList = new ArrayList<>();

    protected abstract void addFragments(List<Fragment> fragments);

    protected abstract void addTabTitles(List<String> tabTitleList);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tablayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These lookups work because BaseActivity.onCreate, reached through super, has already set
        // the layout from getLayoutId.
        mViewPager = findViewById(R.id.activity_view_pager);
        mTabLayout = findViewById(R.id.activity_tab_layout);
        addFragments(mFragmentsList);
        addTabTitles(mTabTitleList);
        mViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), mFragmentsList, mTabTitleList));
        // The limit equals the page count, so every page stays alive once created instead of being
        // rebuilt on swipe.
        mViewPager.setOffscreenPageLimit(mFragmentsList.size());
        mViewPager.addOnPageChangeListener(this);
        // Runs after the adapter is set, so the tabs are built from its pages and titles.
        mTabLayout.setupWithViewPager(mViewPager);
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
