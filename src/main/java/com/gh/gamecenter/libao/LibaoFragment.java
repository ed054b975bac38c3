/*
 * Builds the gift center page as a three-tab pager whose titles come from three string resources,
 * listed in the same order as the fragments. Tab selection, and a start event sent shortly after
 * the view is created, are broadcast on EventBus as EBUISwitch events from "LibaoActivity"
 * carrying the tab index. EBReuse events hide or restore the tab bar and lock or unlock swiping.
 * Touch events are forwarded to the first tab only, and the soft keyboard is kept hidden while the
 * page is attached.
 */
package com.gh.gamecenter.libao;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.gh.base.fragment.BaseFragment_TabLayout;
import com.gh.common.util.MtaHelper;
import com.gh.gamecenter.R;
import com.gh.gamecenter.eventbus.EBReuse;
import com.gh.gamecenter.eventbus.EBUISwitch;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * "礼包中心" 页面
 */

public class LibaoFragment extends BaseFragment_TabLayout {
    @BindView(R.id.history_title)
    TextView mHistoryTitle;
    @BindView(R.id.tab_rl)
    View mTabRl;
    /**
     * Kept so that touch events can be forwarded to the first tab.
     */
    private Libao1Fragment firstTab;

    @Override
    protected void initFragmentList(List<Fragment> fragmentList) {
        // The fragments are added in the same order as the titles in initTabTitleList; the
        // position of each fragment pairs it with its title.
        firstTab = new Libao1Fragment();
        fragmentList.add(firstTab); // "热门" 页面
        fragmentList.add(new Libao2Fragment());
        fragmentList.add(new Libao3Fragment());
    }

    @Override
    protected void initTabTitleList(List<String> titleList) {
        titleList.add(getString(R.string.title_libao_popular));
        titleList.add(getString(R.string.title_libao_newest));
        titleList.add(getString(R.string.title_libao_history));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tab_card_viewpager;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the keyboard hidden when this window gains focus;
        // it is applied only when the context is an Activity.
        if (context instanceof Activity) {
            ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setNavigationTitle(R.string.hint_libao);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The switch event for tab 0 is posted 100 ms after the view is created.
        view.postDelayed(() -> sendSwitchEvent(), 100L);
    }

    private static void sendSwitchEvent() {
        EventBus.getDefault().post(new EBUISwitch("LibaoActivity", 0));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBUISwitch event) {
        // A switch event for position 1 from this same page, while another tab is checked, is answered
        // by reposting the current tab index, so listeners learn which tab is actually selected.
        if ("LibaoActivity".equals(event.getFrom()) && event.getPosition() == 1 && mCheckedIndex != 1) {
            EventBus.getDefault().post(new EBUISwitch("LibaoActivity", mCheckedIndex));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBReuse reuse) {
        // "openPage" hides the tab bar, shows the history title and stops pager swiping;
        // "closePage" restores the tab bar and swiping but leaves the title color as it is. Any
        // other type is ignored.
        if ("openPage".equals(reuse.getType())) {
            mTabRl.setVisibility(View.GONE);
            mHistoryTitle.setVisibility(View.VISIBLE);
            mHistoryTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.text_222222));
            mViewPager.setScrollable(false);
        } else if ("closePage".equals(reuse.getType())) {
            mTabRl.setVisibility(View.VISIBLE);
            mHistoryTitle.setVisibility(View.GONE);
            mViewPager.setScrollable(true);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Logs the selected tab's title plus "Tab" to analytics, then broadcasts the new index.
        MtaHelper.onEvent("我的光环_新", new String[]{"礼包中心", mTabTitleList.get(position) + "Tab"});
        EventBus.getDefault().post(new EBUISwitch("LibaoActivity", position));
    }

    @Override
    public void handleTouch(MotionEvent ev) {
        // firstTab stays null until initFragmentList runs, so touches that arrive earlier are
        // dropped.
        if (firstTab != null) {
            firstTab.handleTouch(ev);
        }
    }
}
