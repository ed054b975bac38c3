package com.gh.gamecenter.normal;

import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import com.gh.base.ToolBarActivity;
import com.gh.base.fragment.BaseFragment;

/**
 * A fragment hosted by NormalActivity: it gets the toolbar's menu clicks, back presses and
 * touches, and sets the toolbar title.
 */
public abstract class NormalFragment extends BaseFragment<Object> implements View.OnClickListener {

    public void setNavigationTitle(String title) {
        if (getActivity() instanceof ToolBarActivity) {
            ((ToolBarActivity) getActivity()).setNavigationTitle(title);
        }
    }

    public void setNavigationTitle(int titleRes) {
        setNavigationTitle(getString(titleRes));
    }

    /**
     * Shows the menu in the host's toolbar; its clicks come to onMenuItemClick.
     */
    public void initMenu(int menuRes) {
        if (getActivity() instanceof ToolBarActivity) {
            ((ToolBarActivity) getActivity()).inflateMenu(menuRes);
        }
    }

    public void onMenuItemClick(MenuItem menuItem) {
    }

    public MenuItem getMenuItem(int itemId) {
        if (getActivity() instanceof ToolBarActivity) {
            return ((ToolBarActivity) getActivity()).getMenuItem(itemId);
        }
        return null;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * @return true when the fragment consumed the back press
     */
    public boolean onBackPressed() {
        return false;
    }

    public void onParentActivityTouchEvent(MotionEvent ev) {
    }
}
