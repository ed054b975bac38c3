/*
 * Binds a reservation list fragment on top of the base list binding: it finds the empty-state
 * text, stores it in the fragment, and sends debounced clicks on it to the fragment's onClick.
 */
package com.gh.gamecenter.mygame;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gh.gamecenter.R;
import com.gh.gamecenter.baselist.ListFragment_ViewBinding;

public final class MyReservationFragment_ViewBinding extends ListFragment_ViewBinding {
  private MyReservationFragment target;

  private View noDataTvView;

  public MyReservationFragment_ViewBinding(final MyReservationFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The field and the click handler share one lookup, so the view that is cast and the view that
    // gets the listener are always the same object.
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
