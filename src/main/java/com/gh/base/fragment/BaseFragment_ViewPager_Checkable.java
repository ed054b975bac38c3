/*
 * Shows a list of child fragments in a ViewPager and keeps a group of checkable tab views in step
 * with it. onCreate looks up the views in mCachedView, lets the subclass fill mFragmentList, wires
 * tab clicks and checks tab 0. onViewCreated then sets the adapter once and routes page swipes
 * into checkIndex. Taps and swipes both end in checkIndex, so only the selected index stays
 * checked.
 */
package com.gh.base.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages in a ViewPager switched by a group of checkable tabs (child i of the group shows page i).
 * The views are bound before initFragmentList runs.
 */
public abstract class BaseFragment_ViewPager_Checkable extends BaseFragment<Object> {

    protected ViewPager mViewPager;
    protected ViewGroup mCheckableGroup;
    /**
     * Filled once by initFragmentList in onCreate; both the adapter and the bounds check in
     * onTabClick read its size.
     */
    protected List<Fragment> mFragmentList = new ArrayList<>();

    protected abstract void initFragmentList(List<Fragment> fragmentList);

    protected abstract int getViewPagerId();

    protected abstract int getCheckableGroupId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on mCachedView already holding the inflated layout when onCreate runs, before
        // onViewCreated.
        mViewPager = mCachedView.findViewById(getViewPagerId());
        mCheckableGroup = mCachedView.findViewById(getCheckableGroupId());
        initFragmentList(mFragmentList);
        for (int i = 0; i < mCheckableGroup.getChildCount(); i++) {
            mCheckableGroup.getChildAt(i).setOnClickListener(this::onTabClick);
        }
        // Tab 0 starts checked to match the pager's first page.
        checkIndex(0);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mViewPager is found in onCreate, not here, so the same pager may come back with its
        // adapter set; skipping then also keeps the page listener from being added twice.
        if (mViewPager.getAdapter() != null) {
            return;
        }
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
            }
        });
    }

    /**
     * A tab tapped: its page is shown.
     */
    protected boolean onTabClick(View v) {
        int index = mCheckableGroup.indexOfChild(v);
        // A tapped child beyond the page count changes nothing; for example, a fourth tab (index
        // 3) with three fragments returns false.
        if (index < 0 || index >= mFragmentList.size()) {
            return false;
        }
        // The jump skips the swipe animation. checkIndex is also called here because ViewPager
        // fires no page change when the tapped page is already current.
        mViewPager.setCurrentItem(index, false);
        checkIndex(index);
        return true;
    }

    protected void onPageChanged(int position) {
        checkIndex(position);
    }

    /**
     * Checks the tab at index and unchecks the others.
     */
    protected void checkIndex(int index) {
        for (int i = 0; i < mCheckableGroup.getChildCount(); i++) {
            View child = mCheckableGroup.getChildAt(i);
            // Children that are not Checkable are skipped but still count toward the index.
            if (child instanceof Checkable) {
                ((Checkable) child).setChecked(i == index);
            }
        }
    }

    public int getCurrentIndex() {
        return mViewPager.getCurrentItem();
    }
}
