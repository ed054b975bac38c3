/*
 * Hosts two pages, downloads and updates, in a ViewPager with tabs. The intents built here choose
 * the starting page and pass a URL or package name to the page that uses it. While the screen is
 * open, an EBSkip event of the matching type can also switch the tab.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gh.base.ToolBarActivity;
import com.gh.gamecenter.download.GameDownloadFragment;
import com.gh.gamecenter.download.GameUpdateFragment;
import com.gh.gamecenter.eventbus.EBSkip;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The download manager: the downloads tab and the updates tab.
 */
public class DownloadManagerActivity extends ToolBarActivity {
    /**
     * These are intent extra keys; onCreate copies each value under the key of the page that reads
     * it.
     */
    public static final String KEY_URL = "url";
    public static final String KEY_PACKAGE_NAME = "packageName";
    public static final String KEY_INDEX = "index";

    private ViewPager mViewPager;

    /**
     * Starts on the downloads page by default and hands url to GameDownloadFragment; the entrance
     * extra is never passed on to that page.
     */
    public static Intent getDownloadManagerIntent(Context context, String url, String entrance) {
        Intent intent = new Intent(context, DownloadManagerActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra("entrance", entrance);
        return intent;
    }

    /**
     * Opens the updates tab, acting on the update of packageName once it shows.
     */
    public static Intent getUpdateIntent(Context context, String packageName, String entrance) {
        Intent intent = new Intent(context, DownloadManagerActivity.class);
        intent.putExtra(KEY_PACKAGE_NAME, packageName);
        // Index 1 is the updates page, the second entry of pages in onCreate.
        intent.putExtra(KEY_INDEX, 1);
        intent.putExtra("entrance", entrance);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_download_manager;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationTitle(getString(R.string.download_manager_title));
        Intent intent = getIntent();
        Bundle downloadArgs = new Bundle();
        downloadArgs.putString(GameDownloadFragment.KEY_URL, intent.getStringExtra(KEY_URL));
        Bundle updateArgs = new Bundle();
        // The entrance goes only to the updates page.
        updateArgs.putString(GameUpdateFragment.KEY_PACKAGE_NAME, intent.getStringExtra(KEY_PACKAGE_NAME));
        updateArgs.putString("entrance", intent.getStringExtra("entrance"));
        // Page order is fixed, with 0 for downloads and 1 for updates; titles, KEY_INDEX and
        // EBSkip indexes all follow it.
        Fragment[] pages = {new GameDownloadFragment(), new GameUpdateFragment()};
        pages[0].setArguments(downloadArgs);
        pages[1].setArguments(updateArgs);
        String[] titles = {"游戏下载", "游戏更新"};

        mViewPager = findViewById(R.id.dm_viewpager);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed, and the
        // other stays started.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        TabLayout tabLayout = findViewById(R.id.dm_tab);
        tabLayout.setupWithViewPager(mViewPager);
        // A missing KEY_INDEX gives 0, the downloads page.
        mViewPager.setCurrentItem(intent.getIntExtra(KEY_INDEX, 0));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBSkip skip) {
        // Only skips of type "DownloadManagerActivity" move the pager; all others are ignored.
        if ("DownloadManagerActivity".equals(skip.getType())) {
            mViewPager.setCurrentItem(skip.getIndex());
        }
    }
}
