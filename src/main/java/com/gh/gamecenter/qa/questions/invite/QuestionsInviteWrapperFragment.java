/*
 * Hosts the invite-answer screen: a collapsing app bar with a search box above a child area. The
 * child area shows either the normal invite list or a search-results list, both
 * QuestionsInviteFragment instances told apart by tag. The question is read from the arguments in
 * onCreate and is used by the share menu. Clicking search or back sets searchMode, updates the
 * back button, hides the keyboard and calls updateChildFragment. That method hides children
 * through hideFragments and then adds or shows the child for the current mode, all in one
 * transaction.
 */
package com.gh.gamecenter.qa.questions.invite;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.gh.common.util.ShareUtils;
import com.gh.common.util.TextHelper;
import com.gh.gamecenter.R;
import com.gh.gamecenter.manager.UserManager;
import com.gh.gamecenter.normal.NormalFragment;
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity;
import com.google.android.material.appbar.AppBarLayout;
import com.lightgame.utils.Util_System_Keyboard;
import com.lightgame.utils.Utils;

public class QuestionsInviteWrapperFragment extends NormalFragment {

    @BindView(R.id.question_invite_toolbar)
    AppBarLayout mAppBar;
    @BindView(R.id.question_invite_et_search)
    EditText mInviteEtSearch;
    @BindView(R.id.question_invite_tv_back)
    View mInviteTvBack;
    @BindView(R.id.question_invite_tv_search)
    TextView mInviteTvSearch;

    private boolean searchMode;
    private QuestionsDetailEntity question;

    @Override
    protected int getLayoutId() {
        return R.layout.questions_invite_wrapper_fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context has a window, so the hidden soft-input mode is set only in that
        // case.
        if (context instanceof Activity) {
            ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    @Override
    public void onMenuItemClick(MenuItem item) {
        // Only the share item is handled. The first question image becomes the share icon, with a
        // default icon URL string as fallback. The sharer's name falls back to a fixed word when
        // no user info is loaded, and an empty description falls back to a default text. The share
        // URL embeds the question id and the current user id.
        if (item.getItemId() == R.id.menu_item_share) {
            String questionImageUrl = question.getImages().size() > 0 ? question.getImages().get(0) : getString(R.string.share_icon_url);
            String userName = UserManager.getInstance().getUserInfoEntity() != null ? UserManager.getInstance().getUserInfoEntity().getName() : "我";
            String title = question.getTitle();
            String description = question.getDescription();
            if (TextUtils.isEmpty(description)) {
                description = getString(R.string.share_description_question);
            }
            ShareUtils.getInstance(getContext()).showShareWindows(getActivity(), new View(getContext()),
                    getString(R.string.share_url_question_invite, question.getId(), UserManager.getInstance().getUserId()),
                    questionImageUrl,
                    getString(R.string.share_title_question_invite, userName, title),
                    description, ShareUtils.ShareEntrance.askInvite, question.getId());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setNavigationTitle("邀请回答");
        initMenu(R.menu.questions_invite_menu);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The question is stored under the simple class name key. onMenuItemClick dereferences it,
        // so the arguments must contain one.
        question = getArguments().getParcelable(QuestionsDetailEntity.class.getSimpleName());
        // searchMode is still false here, so the normal list is the first child added.
        updateChildFragment();

        // Hide the keyboard once the app bar is fully collapsed
        mAppBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // verticalOffset runs from 0 down to minus the total scroll range, so the two are
            // equal only when the bar is fully collapsed. With a range of 300, this matches at
            // offset -300.
            if (appBarLayout.getTotalScrollRange() == -verticalOffset) {
                Util_System_Keyboard.hideSoftKeyboard(getActivity());
            }
        });

        mInviteEtSearch.setHint("搜索青柚用户");
        // Input is capped at 12 characters, and showMaxLengthToast runs when the cap is reached.
        TextHelper.limitLength(mInviteEtSearch, 12, this::showMaxLengthToast);
        mInviteEtSearch.setOnEditorActionListener(this::onSearchEditorAction);
    }

    private void showMaxLengthToast() {
        Utils.toast(mInviteEtSearch.getContext(), "最多输入12个字");
    }

    /**
     * The keyboard's search action goes through the same path as tapping the search text view.
     * Returning false leaves the event unconsumed.
     */
    private boolean onSearchEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            mInviteTvSearch.performClick();
        }
        return false;
    }

    private void updateChildFragment() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        hideFragments(transaction);

        if (searchMode) {
            addOrShowFragment(transaction, QuestionsInviteFragment.class, "INVITE_SEARCH_TAG");
        } else {
            addOrShowFragment(transaction, QuestionsInviteFragment.class, "INVITE_NORMAL_TAG");
        }

        transaction.commit();
    }

    /**
     * Looks the child up by tag. If none exists, it is created by reflection and given the same
     * Bundle that getArguments returns. For the search tag, the current query is first written
     * into that Bundle under inviteSearchKey. If the child exists, it is shown, and a search child
     * is told to refreshSearch. If creation throws, the exception is printed and the null lookup
     * result is returned.
     */
    private <T extends Fragment> T addOrShowFragment(FragmentTransaction fragmentTransaction, Class<T> clazz, String tag) {
        Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);
        try {
            if (fragment == null) {
                Bundle arguments = getArguments();
                if ("INVITE_SEARCH_TAG".equals(tag)) {
                    arguments.putString("inviteSearchKey", getSearchText());
                }
                fragment = clazz.newInstance();
                fragment.setArguments(arguments);
                fragmentTransaction.add(R.id.questions_invite_layout, fragment, tag);
            } else {
                fragmentTransaction.show(fragment);
                if (fragment instanceof QuestionsInviteFragment && "INVITE_SEARCH_TAG".equals(tag)) {
                    ((QuestionsInviteFragment) fragment).refreshSearch();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (T) fragment;
    }

    @OnClick({R.id.question_invite_tv_search, R.id.question_invite_tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.question_invite_tv_search:
                // An empty query only shows a tip and returns early, so the mode, the back button
                // and the children stay unchanged.
                if (TextUtils.isEmpty(mInviteEtSearch.getText().toString())) {
                    toast(R.string.game_tips_search_keyword);
                    return;
                }
                // Searching again while already in search mode keeps the existing search child,
                // which is then shown and refreshed rather than recreated.
                if (!searchMode) searchMode = true;
                break;

            case R.id.question_invite_tv_back:
                // Back clears the query and leaves search mode, so updateChildFragment shows the
                // normal list again.
                mInviteEtSearch.setText("");
                searchMode = false;
                break;
        }
        // The back button is visible only while in search mode.
        if (searchMode) {
            mInviteTvBack.setVisibility(View.VISIBLE);
        } else {
            mInviteTvBack.setVisibility(View.GONE);
        }
        Util_System_Keyboard.hideSoftKeyboard(getActivity());
        updateChildFragment();
    }

    /**
     * Read directly from the search box. A newly created search child takes its initial key from
     * here.
     */
    public String getSearchText() {
        return mInviteEtSearch.getText().toString();
    }
}
