package com.gh.gamecenter.video.detail;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gh.base.fragment.BaseFragment;
import com.gh.gamecenter.R;
import com.gh.gamecenter.eventbus.EBUISwitch;
import com.gh.gamecenter.normal.NormalFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频: a page of the main screen, plain until its content is in the build.
 */
public class HomeVideoFragment extends BaseFragment<Object> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_page;
    }

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.main_page_title)).setText("视频");
    }

    /**
     * A double tap on this page's bottom-bar tab scrolls it to the top.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBUISwitch event) {
        if ("main_scroll_top".equals(event.getFrom()) && event.getPosition() == 2) {
            ((ScrollView) mCachedView.findViewById(R.id.main_page_scroll)).smoothScrollTo(0, 0);
        }
    }

    /**
     * The video page shown now, which gets the back key first; none while the page is plain.
     */
    public NormalFragment getCurrentFragment() {
        return null;
    }
}
