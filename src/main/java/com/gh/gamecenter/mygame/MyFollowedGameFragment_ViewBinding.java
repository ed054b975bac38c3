/*
 * Binds a followed-games fragment to its inflated layout: after the base list binding, it looks up
 * the follow container, a manage row, a recommend title, a recycler and an empty-state text, and
 * stores each in the fragment's fields. The manage row, the recommend title and the empty-state
 * text each get a debounced click listener that forwards to the fragment's one onClick with the
 * clicked view. A missing id or a view of the wrong type ends construction with an exception.
 */
package com.gh.gamecenter.mygame;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gh.common.view.Concern_LinearLayout;
import com.gh.gamecenter.R;
import com.gh.gamecenter.baselist.ListFragment_ViewBinding;

public final class MyFollowedGameFragment_ViewBinding extends ListFragment_ViewBinding {
  private MyFollowedGameFragment target;

  /**
   * Each of these three holds the exact view that was given a click listener here.
   */
  private View concernManageRlView;

  private View recommendTitleView;

  private View noDataTvView;

  public MyFollowedGameFragment_ViewBinding(final MyFollowedGameFragment target, View source) {
    // The base list binding gets the same target and root view before any field below is set.
    super(target, source);

    this.target = target;

    target.concernLl = Utils.findRequiredViewAsType(source, R.id.concern_ll, "field 'concernLl'", Concern_LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.concern_manage_rl, "field 'concernManageRl' and method 'onClick'");
    target.concernManageRl = Utils.castView(view, R.id.concern_manage_rl, "field 'concernManageRl'", RelativeLayout.class);
    concernManageRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No cast is applied, so the fragment field receives a plain View; the chained assignment
    // stores the same instance in both places.
    target.recommendTitleView = recommendTitleView = Utils.findRequiredView(source, R.id.recommend_tv, "field 'recommendTitleView' and method 'onClick'");
    recommendTitleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.concern_recycler, "field 'recommendRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.no_data_tv, "field 'noDataTv' and method 'onClick'");
    target.noDataTv = Utils.castView(view, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    noDataTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }
}
