/*
 * Shows the community page layout in the lazy tab base, without adding any tabs or child
 * fragments, and handles taps on its entries. Only the question entry acts: once the login check
 * for 问答-提问 runs its callback, the question editor opens.
 */
package com.gh.gamecenter.qa;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.gh.base.fragment.BaseLazyTabFragment;
import com.gh.common.util.CheckLoginUtils;
import com.gh.gamecenter.R;
import com.gh.gamecenter.qa.questions.edit.QuestionEditActivity;

import java.util.List;

/**
 * The community page as its binder names it: the question, answer, topic and open-day entries above
 * the tabs. 提问 opens the question editor; there are no pages and no action for the
 * other entries.
 */
public class CommunityFragment extends BaseLazyTabFragment {

    @Override
    protected void initFragmentList(List<Fragment> fragments) {
    }

    @Override
    protected void initTabTitleList(List<String> tabTitleList) {
    }

    @Override
    protected View getInflatedLayout() {
        return getLayoutInflater().inflate(R.layout.fragment_community, null, false);
    }

    public void onViewClicked(View view) {
        // Any other clicked id is ignored.
        if (view.getId() == R.id.constraint_question) {
            CheckLoginUtils.checkLogin(getContext(), "问答-提问", () -> startActivity(QuestionEditActivity.getIntent(getContext())));
        }
    }
}
