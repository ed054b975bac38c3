/*
 * Fills ListFragment's view fields from the inflated layout and clears them again on unbind. Only
 * list_rv must be present; the other four may be missing and are then null, which ListFragment
 * checks before use.
 */
package com.gh.gamecenter.baselist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gh.gamecenter.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the views every list screen has; the refresh and the reuse views are optional.
 */
public class ListFragment_ViewBinding implements Unbinder {
    private ListFragment target;

    public ListFragment_ViewBinding(ListFragment target, View source) {
        this.target = target;
        // Throws IllegalStateException naming the field if list_rv is missing or is not a
        // RecyclerView.
        target.mListRv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'mListRv'", RecyclerView.class);
        target.mListRefresh = Utils.findOptionalViewAsType(source, R.id.list_refresh, "field 'mListRefresh'", SwipeRefreshLayout.class);
        target.mReuseNoConn = source.findViewById(R.id.reuse_no_connection);
        target.mReuseNoData = source.findViewById(R.id.reuse_none_data);
        target.mListLoading = source.findViewById(R.id.reuse_ll_loading);
    }

    @Override
    public void unbind() {
        ListFragment target = this.target;
        // A second unbind fails here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mListRv = null;
        target.mListRefresh = null;
        target.mReuseNoConn = null;
        target.mReuseNoData = null;
        target.mListLoading = null;
    }
}
