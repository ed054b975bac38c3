/*
 * Builds the tabs of search results, with the set of tabs depending on scope. onCreate reads the
 * column id and question tag from the arguments before calling super, so both are set before the
 * base class's onCreate runs. An unscoped search gets five tabs (hottest, newest, article,
 * question, user); a scoped one gets hottest, newest and question, with matching titles. Changing
 * tabs tells the activity whether to show its search views, and updateSearchKey passes a new
 * keyword to the tabs already added.
 */
package com.gh.gamecenter.qa.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.gh.base.fragment.BaseFragment_TabLayout;
import com.gh.gamecenter.R;
import com.gh.gamecenter.qa.search.artilce.ArticleFragment;
import com.gh.gamecenter.qa.search.base.BaseAskSearchFragment;
import com.gh.gamecenter.qa.search.hottest.HottestFragment;
import com.gh.gamecenter.qa.search.newest.NewestFragment;
import com.gh.gamecenter.qa.search.question.QuestionFragment;
import com.gh.gamecenter.qa.search.user.UserFragment;

import java.util.List;

public class AskSearchFragment extends BaseFragment_TabLayout {

    @BindView(R.id.tab_container)
    public View mTabContainer;

    private String columnId;
    private String questionTag;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The arguments come from AskSearchActivity.showFragment and hold searchKey, column_id and
        // question_tag.
        Bundle bundle = getArguments();
        if (bundle != null) {
            questionTag = bundle.getString("question_tag");
            columnId = bundle.getString("column_id");
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initFragmentList(List<Fragment> fragmentContainer) {
        fragmentContainer.add(new HottestFragment());
        fragmentContainer.add(new NewestFragment());

        // Article and user tabs exist only in an unscoped search. The order must match
        // initTabTitleList; for example, the scoped tabs hottest, newest and question pair with
        // the titles 最热回答, 最新回答 and 只看问题.
        if (TextUtils.isEmpty(questionTag) && TextUtils.isEmpty(columnId)) {
            fragmentContainer.add(new ArticleFragment());
        }
        fragmentContainer.add(new QuestionFragment());
        if (TextUtils.isEmpty(questionTag) && TextUtils.isEmpty(columnId)) {
            fragmentContainer.add(new UserFragment());
        }

        // Each fragment in mFragmentsList is given this same Bundle instance, so a searchKey put
        // into one fragment's arguments is seen by all of them.
        Bundle bundle = getArguments();
        for (Fragment fragment : mFragmentsList) {
            fragment.setArguments(bundle);
        }
    }

    @Override
    protected void initTabTitleList(List<String> titles) {
        if (TextUtils.isEmpty(questionTag) && TextUtils.isEmpty(columnId)) {
            titles.add("最热");
            titles.add("最新");
            titles.add("帖子");
            titles.add("问题");
            titles.add("用户");
        } else {
            titles.add("最热回答");
            titles.add("最新回答");
            titles.add("只看问题");
        }
    }

    @Override
    public void onPageSelected(int position) {
        FragmentActivity tempActivity = getActivity();
        // position indexes mFragmentsList, so in an unscoped search position 4 is the user tab;
        // the activity is called only if it is an AskSearchActivity.
        Fragment fragment = mFragmentsList.get(position);
        // 用户页面需要隐藏搜索项
        if (fragment instanceof UserFragment) {
            if (tempActivity instanceof AskSearchActivity) {
                ((AskSearchActivity) tempActivity).setSearchViewsVisibility(View.GONE);
            }
        } else if (tempActivity instanceof AskSearchActivity) {
            ((AskSearchActivity) tempActivity).setSearchViewsVisibility(View.VISIBLE);
        }
    }

    /**
     * Called by AskSearchActivity when it reuses this fragment; it returns early when the fragment
     * is not attached. Only tabs that are BaseAskSearchFragment and already added are told the new
     * key. The key is written to their arguments only while their state is not saved, because
     * setArguments throws after that point.
     */
    void updateSearchKey(String searchKey) {
        if (!isAdded()) {
            return;
        }

        for (Fragment fragment : mFragmentsList) {
            // 只更新已添加的 Fragment
            if (fragment instanceof BaseAskSearchFragment && fragment.isAdded()) {
                ((BaseAskSearchFragment) fragment).onSearchKeyChanged(searchKey);
                Bundle bundle = fragment.getArguments();
                if (bundle != null && !fragment.isStateSaved()) {
                    bundle.putString("searchKey", searchKey);
                    fragment.setArguments(bundle);
                }
            }
        }
    }
}
