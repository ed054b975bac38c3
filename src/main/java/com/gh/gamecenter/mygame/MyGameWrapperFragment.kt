package com.gh.gamecenter.mygame

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.gh.base.fragment.BaseFragment_TabLayout

class MyGameWrapperFragment : BaseFragment_TabLayout() {

    override fun initTabTitleList(tabTitleList: MutableList<String>) {
        tabTitleList.add("关注")
        tabTitleList.add("预约")
        tabTitleList.add("玩过")
    }

    override fun initFragmentList(fragments: MutableList<Fragment>) {
        fragments.add(MyFollowedGameFragment())
        fragments.add(MyReservationFragment())
        fragments.add(PlayedGameFragment())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavigationTitle("我的游戏")
    }
}
