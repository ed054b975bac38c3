/*
 * Binds Libao3Fragment's view fields to views in its inflated layout, and sends clicks on the
 * no-connection and no-data views to the fragment's onClick. The constructor looks up each view by
 * id and fails if a required view is missing. It keeps the two clickable views so that unbind can
 * detach their listeners, and unbind clears every field; a second call throws.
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

public class Libao3Fragment_ViewBinding implements Unbinder {
  private Libao3Fragment target;

  /**
   * These two views are kept only so that unbind can remove their click listeners.
   */
  private View noConnView;
  private View noDataView;

  public Libao3Fragment_ViewBinding(final Libao3Fragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingLayout = Utils.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
    noConnView = Utils.findRequiredView(source, R.id.no_conn, "field 'mNoConn' and method 'onClick'");
    target.mNoConn = Utils.castView(noConnView, R.id.no_conn, "field 'mNoConn'", LinearLayout.class);
    // Butter Knife's debouncing listener drops a click that comes too soon after another, so a
    // fast double tap reaches onClick once.
    noConnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    noDataView = Utils.findRequiredView(source, R.id.nodata_tv, "field 'mNoDataTv' and method 'onClick'");
    target.mNoDataTv = Utils.castView(noDataView, R.id.nodata_tv, "field 'mNoDataTv'", TextView.class);
    noDataView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    Libao3Fragment target = this.target;
    // The target reference is nulled before the fields are cleared, which is what makes a second
    // unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLoadingLayout = null;
    target.mEmptyLayout = null;
    target.mNoConn = null;
    target.mNoDataTv = null;

    noConnView.setOnClickListener(null);
    noConnView = null;
    noDataView.setOnClickListener(null);
    noDataView = null;
  }
}
