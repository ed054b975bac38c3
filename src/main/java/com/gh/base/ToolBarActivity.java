/*
 * After BaseActivity sets the layout, onCreate looks up the toolbar and the title view, then wires
 * navigation and menu clicks. Either view may be absent, so every toolbar method checks for null
 * and does nothing without them. The class also owns a main-thread Handler whose messages go to
 * handleMessage and are cleared on destroy.
 */
package com.gh.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.gh.gamecenter.R;
import com.lightgame.utils.Utils;

/**
 * An activity with the toolbar of its layout (id normal_toolbar): back closes, the title is set
 * by setNavigationTitle (into the toolbar's title view normal_title when the layout has one) and
 * menu items go to onMenuItemClick, then handleMenuItemClick.
 */
public abstract class ToolBarActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener {
    protected Toolbar mToolbar;
    protected TextView mToolbarTitle;
    /**
     * Messages are handled on the main thread. The callback returns true, so Handler's own
     * handleMessage never runs.
     */
    protected final Handler mHandler = new Handler(Looper.getMainLooper(), msg -> {
        handleMessage(msg);
        return true;
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar = findViewById(R.id.normal_toolbar);
        // Looked up separately, because a layout may have the toolbar without this title view.
        mToolbarTitle = findViewById(R.id.normal_title);
        if (mToolbar != null) {
            mToolbar.setNavigationIcon(provideNavigationIcon());
            // Navigation goes through onBackPressed, so handleBackPressed gets the first say.
            mToolbar.setNavigationOnClickListener(v -> onBackPressed());
            mToolbar.setOnMenuItemClickListener(this);
        }
    }

    public int provideNavigationIcon() {
        return R.drawable.ic_toolbar_back;
    }

    public void setNavigationTitle(String title) {
        if (mToolbarTitle != null) {
            mToolbarTitle.setText(title);
        } else if (mToolbar != null) {
            mToolbar.setTitle(title);
        }
    }

    /**
     * Inflates a menu into the toolbar; an item with an action view gets its clicks from that
     * view.
     */
    public void clearToolbarMenu() {
        // Removes every item; inflateMenu has to run again to show a menu.
        if (mToolbar != null) {
            mToolbar.getMenu().clear();
        }
    }

    public void inflateMenu(int menuRes) {
        if (mToolbar == null) {
            return;
        }
        mToolbar.inflateMenu(menuRes);
        // Loops over every item in the menu, not only the ones just inflated, so earlier items get
        // their action-view listeners set again.
        for (int i = 0; i < mToolbar.getMenu().size(); i++) {
            MenuItem item = mToolbar.getMenu().getItem(i);
            if (item.getActionView() != null) {
                // An action view takes its clicks itself and bypasses the menu-item listener, so
                // this sends them down the same onMenuItemClick path.
                item.getActionView().setOnClickListener(v -> onMenuItemClick(item));
            }
        }
    }

    public MenuItem getMenuItem(int itemId) {
        // Null when there is no toolbar or the id is not in the menu.
        return mToolbar == null ? null : mToolbar.getMenu().findItem(itemId);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return handleMenuItemClick(item);
    }

    public boolean handleMenuItemClick(MenuItem item) {
        return false;
    }

    protected void handleMessage(Message msg) {
    }

    protected void toast(String msg) {
        Utils.toast(this, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages and posted runnables so none of them run on a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
    }
}
