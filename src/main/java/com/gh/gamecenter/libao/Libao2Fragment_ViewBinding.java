/*
 * Fills the six view fields of Libao2Fragment from the inflated layout and passes clicks on the
 * no-connection view and the no-data text to the fragment's onClick through debouncing listeners.
 * unbind clears those fields and listeners and throws if called again, since target is then null.
 */
package com.gh.gamecenter.libao;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gh.gamecenter.R;

public class Libao2Fragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; once it is null, the binding has been released.
     */
    private Libao2Fragment target;

    /**
     * Both clickable views are kept so unbind can remove their listeners.
     */
    private View noConnectionView;

    private View noDataView;

    public Libao2Fragment_ViewBinding(final Libao2Fragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView and findRequiredViewAsType fail at once if an id is missing from the
        // layout or has the wrong type.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mLoadingLayout = Utils.findRequiredView(source, R.id.loading, "field 'mLoadingLayout'");
        // The no-connection view is both a field and a click target, so it is looked up once and
        // then cast to fill the field.
        view = Utils.findRequiredView(source, R.id.noConnection, "field 'mNoConnectionLayout' and method 'onClick'");
        target.mNoConnectionLayout = Utils.castView(view, R.id.noConnection, "field 'mNoConnectionLayout'", LinearLayout.class);
        noConnectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmptyLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.no_data_tv, "field 'mNoDataTv' and method 'onClick'");
        target.mNoDataTv = Utils.castView(view, R.id.no_data_tv, "field 'mNoDataTv'", TextView.class);
        noDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        Libao2Fragment target = this.target;
        // A second unbind is rejected.
        if (target == null) throw new IllegalStateException("Bindings already a");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mLoadingLayout = null;
        target.mNoConnectionLayout = null;
        target.mEmptyLayout = null;
        target.mNoDataTv = null;

        // Listeners are removed so the views no longer call into the fragment.
        noConnectionView.setOnClickListener(null);
        noConnectionView = null;
        noDataView.setOnClickListener(null);
        noDataView = null;
    }
}
