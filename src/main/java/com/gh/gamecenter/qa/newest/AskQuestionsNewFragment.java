/*
 * Fragment that loads the question tag groups through a ViewModel and shows one pager page per
 * group, with a custom icon-and-name tab for each. Until data arrives it shows a loading view.
 * When the group list is empty or null it shows a no-connection view, and tapping that view loads
 * again. A result with request code 103 clears the groups and reloads them, and changing pages
 * logs an analytics event naming the selected group.
 */
package com.gh.gamecenter.qa.newest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.base.fragment.BaseFragment;
import com.gh.common.util.DataUtils;
import com.gh.common.util.ImageUtils;
import com.gh.common.view.TabIndicatorView;
import com.gh.gamecenter.R;
import com.gh.gamecenter.manager.UserManager;
import com.gh.gamecenter.qa.entity.AskTagGroupsEntity;
import com.gh.gamecenter.qa.tags.AskQuestionsNewViewModel;
import com.gh.gamecenter.qa.tags.AskTagPagerFragmentAdapter;
import com.google.android.material.tabs.TabLayout;
import com.fenrovio.assistant.HaloApp;
import com.lightgame.view.NoScrollableViewPager;

import java.util.List;

public class AskQuestionsNewFragment extends BaseFragment {

    private AskQuestionsNewViewModel viewModel;
    /**
     * The latest list delivered by the ViewModel. The page-change logger, setupTabs and the reload
     * on activity result all read this list.
     */
    private List<AskTagGroupsEntity> tagGroups;

    @BindView(R.id.qa_tablayout)
    TabLayout mTablayout;
    @BindView(R.id.qa_viewpager)
    NoScrollableViewPager mViewpager;
    @BindView(R.id.qa_tab_indicator)
    TabIndicatorView mTabIndicatorView;
    @BindView(R.id.app_bar)
    View mAppBar;
    @BindView(R.id.qa_no_conn)
    View mNoConn;
    @BindView(R.id.qa_loading)
    View mLoading;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 103 triggers a reload. Every content view is
        // hidden and the loading view shown until the observer receives the new list.
        if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            if (tagGroups != null) {
                tagGroups.clear();
            }
            mAppBar.setVisibility(View.GONE);
            mNoConn.setVisibility(View.GONE);
            mViewpager.setVisibility(View.GONE);
            mLoading.setVisibility(View.VISIBLE);
            viewModel.loadTagGroups();
        }
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // The ViewModel is scoped to this fragment, so it is kept across configuration changes.
        viewModel = ViewModelProviders.of(this, new AskQuestionsNewViewModel.Factory(HaloApp.getInstance().getApplication())).get(AskQuestionsNewViewModel.class);

        observeTagGroups(viewModel);

        // Groups are requested only on a first creation. On recreation the kept ViewModel's
        // LiveData gives its last value to the newly registered observer.
        if (savedInstance == null) {
            viewModel.loadTagGroups();
        }

        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The size check guards against a page index that is beyond the current group
                // list, for example after it was cleared for a reload.
                if (tagGroups != null && tagGroups.size() > position) {
                    // The event carries the user's name, or an empty string when no user info
                    // exists, together with "问题-" plus the group name.
                    DataUtils.logMtaEvent(getContext(), "问答页面", new String[]{UserManager.getInstance().getUserInfoEntity() == null ? "" : UserManager.getInstance().getUserInfoEntity().getName(), "问题-" + tagGroups.get(position).getName()});
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void observeTagGroups(AskQuestionsNewViewModel viewModel) {
        viewModel.getTagGroupsLiveData().observe(this, new Observer<List<AskTagGroupsEntity>>() {
            @Override
            public void onChanged(List<AskTagGroupsEntity> askTagGroupsEntities) {
                showTagGroups(askTagGroupsEntities);
            }

            // Any non-empty list shows the pager and tab bar and rebuilds the tabs. A null or
            // empty list shows the no-connection view instead.
            public void showTagGroups(List<AskTagGroupsEntity> askTagGroupsEntities) {
                tagGroups = askTagGroupsEntities;
                if (askTagGroupsEntities != null && askTagGroupsEntities.size() > 0) {
                    mViewpager.setVisibility(View.VISIBLE);
                    mAppBar.setVisibility(View.VISIBLE);
                    mNoConn.setVisibility(View.GONE);
                    mLoading.setVisibility(View.GONE);
                    setupTabs();
                } else {
                    mViewpager.setVisibility(View.GONE);
                    mAppBar.setVisibility(View.GONE);
                    mNoConn.setVisibility(View.VISIBLE);
                    mLoading.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question_new;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the no-connection view swaps it for the loading view and requests the groups
            // again.
            case R.id.qa_no_conn:
                mNoConn.setVisibility(View.GONE);
                mLoading.setVisibility(View.VISIBLE);
                viewModel.loadTagGroups();
                break;
        }
    }

    private void setupTabs() {
        // A new pager adapter is built on every delivery, so the tabs always match the current
        // groups.
        AskTagPagerFragmentAdapter adapter = new AskTagPagerFragmentAdapter(getChildFragmentManager(), tagGroups);
        mViewpager.setAdapter(adapter);
        mTablayout.setupWithViewPager(mViewpager);
        mTabIndicatorView.setupWithTabLayout(mTablayout);
        mTabIndicatorView.setupWithViewPager(mViewpager);

        // a single "latest" group needs no tab bar
        if (tagGroups.size() == 1 && "最新".equals(tagGroups.get(0).getName())) {
            mAppBar.setVisibility(View.GONE);
        }

        // Tab i is matched to tagGroups index i, because the tab layout takes its tabs from the
        // adapter built from the same list.
        for (int i = 0; i < mTablayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTablayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(createTabView(tagGroups.get(i)));
            }
        }
    }

    public View createTabView(final AskTagGroupsEntity tagEntity) {
        // Inflating with a null parent is fine here because the view is then set as the tab's
        // custom view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.tab_question, null);
        SimpleDraweeView icon = view.findViewById(R.id.tab_question_iv);
        ImageUtils.display(icon, tagEntity.getIcon());
        TextView textView = view.findViewById(R.id.tab_question_title);
        textView.setText(tagEntity.getName());
        return view;
    }
}
