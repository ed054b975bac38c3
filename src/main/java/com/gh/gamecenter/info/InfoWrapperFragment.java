/*
 * Hosts three tabbed pages: news, strategy and original articles. Fragments and titles are added
 * in matching order, so index i of each list describes the same tab. The strategy tab at index 1
 * gets its own inflated tab view. Each page switch is logged as an analytics event with the tab's
 * title and announced on the EventBus as an EBUISwitch carrying the new position.
 */
package com.gh.gamecenter.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.gh.base.fragment.BaseFragment_TabLayout;
import com.gh.common.util.MtaHelper;
import com.gh.gamecenter.R;
import com.gh.gamecenter.eventbus.EBUISwitch;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InfoWrapperFragment extends BaseFragment_TabLayout {

    @Override
    protected void initFragmentList(List<Fragment> fragments) {
        fragments.add(new InfoFragment());
        fragments.add(new StrategyFragment());
        fragments.add(new OriginalFragment());
    }

    @Override
    protected void initTabTitleList(List<String> titles) {
        titles.add(getString(R.string.info));
        titles.add(getString(R.string.strategy));
        titles.add(getString(R.string.original));
    }

    @Override
    protected View provideTabView(int position, String title) {
        // Index 1 is the StrategyFragment added in initFragmentList, so reordering either list
        // must keep this check in step.
        if (position == 1) {
            return LayoutInflater.from(getContext()).inflate(R.layout.tab_item_strategy, null);
        } else {
            return super.provideTabView(position, title);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setNavigationTitle(getString(R.string.title_info));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onPageSelected(int position) {
        // The title comes from mTabTitleList, which initTabTitleList fills, so the position must
        // be below three.
        MtaHelper.onEvent("我的光环_新", new String[] {"资讯中心", mTabTitleList.get(position) + "Tab"});

        // 发送 tab 切换事件
        EventBus.getDefault().post(new EBUISwitch("InfoWrapperFragment", position));
    }
}
