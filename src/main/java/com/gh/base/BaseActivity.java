package com.gh.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gh.common.util.DisplayUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import butterknife.ButterKnife;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (useTransparentStatusBar()) {
            DisplayUtils.transparentStatusBar(this);
        }
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
        }
        if (useEventBus()) {
            try {
                EventBus.getDefault().register(this);
            } catch (EventBusException noSubscriberMethods) {
                // only activities with @Subscribe methods receive events
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (useEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * An activity with @Subscribe methods answers true to receive events.
     */
    public static String buildPath(String entrance, String path) {
        return entrance + "+(" + path + ")";
    }

    public boolean useEventBus() {
        return false;
    }

    /**
     * An activity that draws under the status bar answers true.
     */
    protected boolean useTransparentStatusBar() {
        return false;
    }

    protected abstract int getLayoutId();

    /**
     * An activity whose page takes the back key first answers true when the page used it.
     */
    protected boolean handleBackPressed() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (!handleBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * The entrance trail handed to the next screen: the entrance, then the path within it.
     */
    public static String buildEntrance(String path, String entrance) {
        if (path == null || path.isEmpty()) {
            return entrance;
        }
        return entrance + "+(" + path + ")";
    }

    protected boolean isActionBarEnabled() {
        return true;
    }

    protected boolean isSwipeBackEnabled() {
        return true;
    }

    /** Joins an entrance and a page path into the one entrance string the next page receives. */
    public static String mergeEntranceAndPath(String entrance, String path) {
        if (android.text.TextUtils.isEmpty(path)) return entrance;
        if (android.text.TextUtils.isEmpty(entrance)) return path;
        return entrance + "+(" + path + ")";
    }

    public static String buildPagePath(String entrance, String pageName) {
        return mergeEntranceAndPath(entrance, pageName);
    }
}
