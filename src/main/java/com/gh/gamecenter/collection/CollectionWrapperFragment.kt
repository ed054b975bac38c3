/*
 * Shows the user's collected answers and collected articles as two tabs under a fixed navigation
 * title.
 */
package com.gh.gamecenter.collection

import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.gh.base.fragment.BaseFragment_TabLayout
import com.gh.common.util.withArguments
import com.gh.gamecenter.R

class CollectionWrapperFragment : BaseFragment_TabLayout() {

    override fun initTabTitleList(tabTitleList: MutableList<String>) {
        tabTitleList.add(getString(R.string.answer))
        tabTitleList.add(getString(R.string.collection_info))
    }

    override fun initFragmentList(fragments: MutableList<Fragment>) {
        // Fragments are added in the order of their titles, so each tab's title and page line up.
        // Both fragments get the collection type through their arguments.
        fragments.add(AnswerFragment().withArguments(bundleOf("type" to AnswerFragment.typeCollection)))
        fragments.add(ArticleFragment().withArguments(bundleOf("type" to ArticleFragment.typeCollection)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavigationTitle("我的收藏")
    }
}
