/*
 * Shows either the plain 视频 page of the main screen or, when a "location" argument is present, a
 * container for the video pager. The layout choice, the title setup and the adding of the child
 * all depend on that one argument check, and the child is found later by its tag.
 */
package com.gh.gamecenter.video.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

    private static final String CONTAINER_TAG = "VideoDetailContainerFragment";

    @Override
    protected int getLayoutId() {
        // For example, arguments that hold "location" pick fragment_home_video, while no arguments
        // or no such key pick fragment_main_page.
        return isVideoDetail() ? R.layout.fragment_home_video : R.layout.fragment_main_page;
    }

    @Override
    protected void initView(View view) {
        if (!isVideoDetail()) {
            ((TextView) view.findViewById(R.id.main_page_title)).setText("视频");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Checking by tag first keeps a restored child after recreation instead of adding a second
        // one. The child gets this fragment's own arguments, including "location" and any video
        // keys that came with it.
        if (isVideoDetail() && getContainerFragment() == null) {
            VideoDetailContainerFragment fragment = new VideoDetailContainerFragment();
            fragment.setArguments(getArguments());
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.video_container, fragment, CONTAINER_TAG)
                    .commitNow();
        }
    }

    /**
     * Opened by the video detail screen (with the video to show), the page holds the video pager.
     */
    private boolean isVideoDetail() {
        return getArguments() != null && getArguments().containsKey("location");
    }

    /**
     * The video pager of the video detail screen; none on the main screen's plain page.
     */
    public VideoDetailContainerFragment getContainerFragment() {
        // Returns null when no child has been added with CONTAINER_TAG.
        return (VideoDetailContainerFragment) getChildFragmentManager().findFragmentByTag(CONTAINER_TAG);
    }

    /**
     * A double tap on this page's bottom-bar tab scrolls it to the top.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBUISwitch event) {
        // Events from other sources or for other positions are ignored.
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
