/*
 * Connects a search fragment's views after the parent list binding has run. It stores the no-data
 * container and its text view on the fragment, and sends clicks from three views to the fragment's
 * single onClick, which has to tell them apart by the view passed in.
 */
package com.gh.gamecenter.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gh.gamecenter.R;
import com.gh.gamecenter.baselist.ListFragment_ViewBinding;

public final class SearchGameIndexFragment_ViewBinding extends ListFragment_ViewBinding {
  private SearchGameIndexFragment target;

  private View firstClickView;

  private View secondClickView;

  private View thirdClickView;

  public SearchGameIndexFragment_ViewBinding(final SearchGameIndexFragment target, View source) {
    // Hands the target and root view to ListFragment_ViewBinding before this class binds its own
    // views.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, if the id is absent from
    // source or the view is not a LinearLayout.
    target.mSearchNoData = Utils.findRequiredViewAsType(source, R.id.search_no_data, "field 'mSearchNoData'", LinearLayout.class);
    target.mSearchNoDataTv = Utils.findRequiredViewAsType(source, R.id.search_no_data_tv, "field 'mSearchNoDataTv'", TextView.class);
    firstClickView = Utils.findRequiredView(source, R.id.search_index_action,
        "method 'onClick'");
    // The debouncing listener suppresses rapid repeat taps before forwarding to onClick.
    firstClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    secondClickView = Utils.findRequiredView(source, R.id.search_no_data_action_a,
        "method 'onClick'");
    secondClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    thirdClickView = Utils.findRequiredView(source, R.id.search_no_data_action_b,
        "method 'onClick'");
    thirdClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }
}
