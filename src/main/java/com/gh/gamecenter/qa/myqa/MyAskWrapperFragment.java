/*
 * Hosts four tabbed lists: followed questions, the user's questions, their answers and their
 * articles. All four are built with the same entrance taken from this fragment's arguments. The
 * fragment list and the title list are filled in the same order, so index i in one matches index i
 * in the other. onPageSelected relies on that match to log the selected tab's title. Once the
 * activity exists, it sets the toolbar title and menu, and its draft menu item logs an event and
 * opens the drafts screen.
 */
package com.gh.gamecenter.qa.myqa;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.gh.base.fragment.BaseFragment_TabLayout;
import com.gh.common.util.MtaHelper;
import com.gh.gamecenter.R;
import com.gh.gamecenter.manager.UserManager;
import com.gh.gamecenter.qa.article.MyArticleFragment;
import com.gh.gamecenter.qa.draft.CommunityDraftWrapperActivity;

import java.util.List;

public class MyAskWrapperFragment extends BaseFragment_TabLayout {

    @Override
    protected void initFragmentList(List<Fragment> fragmentList) {
        // Stays null when the fragment has no arguments, and that null is then passed to every
        // tab.
        String entrance = null;
        if (getArguments() != null) {
            entrance = getArguments().getString("entrance");
        }
        fragmentList.add(ConcernQuestionsFragment.newInstance(entrance));
        fragmentList.add(MyQuestionsFragment.newInstance(entrance));
        fragmentList.add(MyAnswerFragment.newInstance(entrance));
        // The article tab also takes the user id directly, unlike the other three tabs.
        fragmentList.add(MyArticleFragment.newInstance(entrance, UserManager.getInstance().getUserId()));
    }

    @Override
    protected void initTabTitleList(List<String> titles) {
        // Must keep the same order as initFragmentList, because titles are matched to pages by
        // index.
        titles.add("关注问题");
        titles.add("我的问题");
        titles.add("我的回答");
        titles.add("我的帖子");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setNavigationTitle(R.string.title_my_ask);
        initMenu(R.menu.menu_my_ask);
    }

    @Override
    public void onPageSelected(int i) {
        super.onPageSelected(i);
        // The event label is the tab title plus the suffix Tab, read from the title list at the
        // selected page index.
        MtaHelper.onEvent("我的光环_新", new String[]{"我的问答", mTabTitleList.get(i) + "Tab"});
    }

    @Override
    public void onMenuItemClick(MenuItem menuItem) {
        super.onMenuItemClick(menuItem);
        // Other menu items are left to the superclass call above.
        if (menuItem.getItemId() == R.id.draft) {
            MtaHelper.onEvent("我的光环_新", new String[]{"我的问答", "草稿"});
            startActivity(CommunityDraftWrapperActivity.getIntent(requireContext()));
        }
    }
}
