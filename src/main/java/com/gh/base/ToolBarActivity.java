package com.gh.base;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.gh.gamecenter.R;

/**
 * An activity with the toolbar of its layout (id normal_toolbar): back closes, the title is set
 * by setNavigationTitle and menu items go to onMenuItemClick.
 */
public abstract class ToolBarActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener {
    protected Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar = findViewById(R.id.normal_toolbar);
        if (mToolbar != null) {
            mToolbar.setNavigationIcon(R.drawable.ic_toolbar_back);
            mToolbar.setNavigationOnClickListener(v -> onBackPressed());
            mToolbar.setOnMenuItemClickListener(this);
        }
    }

    public void inflateMenu(int menuRes) {
        if (mToolbar != null) {
            mToolbar.inflateMenu(menuRes);
        }
    }

    public void clearToolbarMenu() {
        if (mToolbar != null) {
            mToolbar.getMenu().clear();
        }
    }

    public void setNavigationTitle(String title) {
        if (mToolbar != null) {
            mToolbar.setTitle(title);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }
}
