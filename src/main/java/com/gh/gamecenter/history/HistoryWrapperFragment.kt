/*
 * Builds the five-tab browsing-history screen: games, videos, answers, community articles and
 * articles. Each tab is a list fragment that gets the host's arguments plus, except for the game
 * tab, a key that switches it into history mode. Titles and fragments are added in the same order,
 * so the title at index i names the fragment at index i. onPageSelected depends on that match to
 * report which tab was opened.
 */
package com.gh.gamecenter.history

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.gh.base.fragment.BaseFragment_TabLayout
import com.gh.common.util.MtaHelper
import com.gh.common.util.withArguments
import com.gh.gamecenter.R
import com.gh.gamecenter.collection.AnswerFragment
import com.gh.gamecenter.collection.ArticleFragment
import com.gh.gamecenter.collection.CommunityArticleFragment
import com.gh.gamecenter.collection.VideoFragment

class HistoryWrapperFragment : BaseFragment_TabLayout() {

    /**
     * The order here must match initFragmentList, since both lists are indexed by page position.
     */
    override fun initTabTitleList(tabTitleList: MutableList<String>) {
        tabTitleList.add(getString(R.string.main_game))
        tabTitleList.add(getString(R.string.video))
        tabTitleList.add(getString(R.string.answer))
        tabTitleList.add(getString(R.string.collection_article))
        tabTitleList.add(getString(R.string.collection_info))
    }

    override fun initFragmentList(fragments: MutableList<Fragment>) {
        // The game tab gets the arguments unchanged. Each later tab adds its own key to a copy of
        // them.
        fragments.add(HistoryGameListFragment().withArguments(arguments))
        // The host may have no arguments, so an empty Bundle is copied then. Each copy keeps one
        // tab's key out of the host bundle and the other tabs.
        fragments.add(VideoFragment().withArguments(Bundle(arguments ?: Bundle()).apply {
            putString("videoStyle", VideoFragment.VideoStyle.BROWSING_HISTORY.value)
        }))
        // AnswerFragment, CommunityArticleFragment and ArticleFragment all read "type". Each gets
        // its own copy, so the values do not clash.
        fragments.add(AnswerFragment().withArguments(Bundle(arguments ?: Bundle()).apply {
            putString("type", AnswerFragment.typeHistory)
        }))
        fragments.add(CommunityArticleFragment().withArguments(Bundle(arguments ?: Bundle()).apply {
            putString("type", CommunityArticleFragment.Type.HISTORY.value)
        }))
        fragments.add(ArticleFragment().withArguments(Bundle(arguments ?: Bundle()).apply {
            putString("type", ArticleFragment.typeHistory)
        }))
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)

        // The event label is the selected tab's title with "Tab" appended.
        MtaHelper.onEvent("我的光环_新",
                "浏览记录",
                mTabTitleList[position] + "Tab")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavigationTitle("浏览记录")
    }
}
