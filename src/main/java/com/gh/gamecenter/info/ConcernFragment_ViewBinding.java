/*
 * Connects the fragment's annotated fields to views found by id in the inflated layout. It also
 * attaches debounced click listeners to the no-connection layout and the recommendation title,
 * which call reconnection and onClick. unbind reverses all of this exactly once.
 */
package com.gh.gamecenter.info;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gh.gamecenter.R;

public class ConcernFragment_ViewBinding implements Unbinder {
  private ConcernFragment target;

  /**
   * Kept only so unbind can remove the click listener it attached.
   */
  private View noConnectionView;

  private View concernTitleView;

  public ConcernFragment_ViewBinding(ConcernFragment target, View source) {
    this.target = target;

      View view;
      // The required lookups throw when a view with that id is missing or has another type. The
      // quoted text names the field in that error.
      target.refreshLayout = Utils.findRequiredViewAsType(source,
          R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
      target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      target.loadingLayout = Utils.findRequiredView(source, R.id.loadingView, "field 'loadingLayout'");
      // Looked up as a plain View first, because the same view also needs a click listener before
      // it is cast to LinearLayout.
      view = Utils.findRequiredView(source, R.id.noConnectionLayout, "field 'noConnectionLayout' and method 'reconnection'");
      target.noConnectionLayout = Utils.castView(view, R.id.noConnectionLayout, "field 'noConnectionLayout'", LinearLayout.class);
      noConnectionView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.reconnection();
          }
      });
      target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", LinearLayout.class);
      target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.emptyTv, "field 'mEmptyTv'", TextView.class);
      target.mRecommendRv = Utils.findRequiredViewAsType(source, R.id.concern_recommend_rv, "field 'mRecommendRv'", RecyclerView.class);
      view = Utils.findRequiredView(source, R.id.concern_title, "field 'mConcernTitleRl' and method 'onClick'");
      target.mConcernTitleRl = Utils.castView(view, R.id.concern_title, "field 'mConcernTitleRl'", RelativeLayout.class);
      concernTitleView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
      });
  }

  @Override
  public void unbind() {
    ConcernFragment target = this.target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.loadingLayout = null;
    target.noConnectionLayout = null;
    target.emptyLayout = null;
    target.mEmptyTv = null;
    target.mRecommendRv = null;
    target.mConcernTitleRl = null;
    // Listeners are detached so the views stop holding references back to the fragment.
    noConnectionView.setOnClickListener(null);
    noConnectionView = null;
    concernTitleView.setOnClickListener(null);
    concernTitleView = null;
  }
}
