/*
 * Binds Libao1Fragment's app bar, refresh layout, search field and two clickable views to a root
 * view in the Butter Knife pattern. Clicks on both the back and search views go to onViewClicked
 * through debouncing listeners. unbind() nulls every bound field and removes both listeners, and
 * it may run only once.
 */
package com.gh.gamecenter.libao;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gh.gamecenter.R;
import com.google.android.material.appbar.AppBarLayout;

public class Libao1Fragment_ViewBinding implements Unbinder {
    private Libao1Fragment target;

    /**
     * Both clickable views are kept so unbind can remove their listeners.
     */
    private View tvBackView;
    private View tvSearchView;

    public Libao1Fragment_ViewBinding(final Libao1Fragment target, View source) {
        this.target = target;

        target.mAppBar = Utils.findRequiredViewAsType(source, R.id.libao_app_bar_layout, "field 'mAppBar'", AppBarLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.libao_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mLibaoEtSearch = Utils.findRequiredViewAsType(source, R.id.libao_et_search, "field 'mLibaoEtSearch'", EditText.class);

        // The back view is stored as a plain View, so it needs no cast; one lookup serves both the
        // field and the click method.
        View tvBackView = Utils.findRequiredView(source, R.id.libao_tv_back, "field 'mLibaoTvBack' and method 'onViewClicked'");
        target.mLibaoTvBack = tvBackView;
        this.tvBackView = tvBackView;
        tvBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View tvSearchView = Utils.findRequiredView(source, R.id.libao_tv_search, "field 'mLibaoTvSearch' and method 'onViewClicked'");
        // castView checks that the found view is a TextView before it is assigned.
        target.mLibaoTvSearch = Utils.castView(tvSearchView, R.id.libao_tv_search, "field 'mLibaoTvSearch'", TextView.class);
        this.tvSearchView = tvSearchView;
        tvSearchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        Libao1Fragment target = this.target;
        // Nulling the target first makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAppBar = null;
        target.mRefreshLayout = null;
        target.mLibaoEtSearch = null;
        target.mLibaoTvBack = null;
        target.mLibaoTvSearch = null;

        // Clearing both listeners drops the views' references to the fragment.
        tvBackView.setOnClickListener(null);
        tvBackView = null;
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
    }
}
