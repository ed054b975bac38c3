/*
 * Shows the shared main-page layout titled 游戏库 and reacts to scroll-to-top events from the bus.
 */
package com.gh.gamecenter.game;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gh.base.fragment.BaseFragment;
import com.gh.gamecenter.R;
import com.gh.gamecenter.eventbus.EBUISwitch;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 游戏库: a page of the main screen, plain until its content is in the build.
 */
public class GameFragment extends BaseFragment<Object> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_page;
    }

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.main_page_title)).setText("游戏库");
    }

    /**
     * A double tap on this page's bottom-bar tab scrolls it to the top.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBUISwitch event) {
        // Only main_scroll_top with position 1 applies here; ForumHomeFragment reacts to 3, so a
        // tap meant for another page leaves this one in place.
        if ("main_scroll_top".equals(event.getFrom()) && event.getPosition() == 1) {
            ((ScrollView) mCachedView.findViewById(R.id.main_page_scroll)).smoothScrollTo(0, 0);
        }
    }
}
