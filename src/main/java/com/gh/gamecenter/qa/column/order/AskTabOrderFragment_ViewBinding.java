/*
 * Connects the reorder screen's hint, grid and reset button to the fragment's fields and routes
 * reset taps to onClick, and unbind clears all of it again.
 */
package com.gh.gamecenter.qa.column.order;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gh.gamecenter.R;

public class AskTabOrderFragment_ViewBinding implements Unbinder {
  private AskTabOrderFragment target;

  private View orderResetView;

  public AskTabOrderFragment_ViewBinding(final AskTabOrderFragment target, View source) {
    this.target = target;

    View view;
    target.mAsktabOrderHint = Utils.findRequiredViewAsType(source, R.id.asktab_order_hint, "field 'mAsktabOrderHint'", TextView.class);
    target.mAsktabOrderRv = Utils.findRequiredViewAsType(source, R.id.asktab_order_rv, "field 'mAsktabOrderRv'", RecyclerView.class);
    // The reset button is both a field and a click target, so it is fetched once as View and then
    // cast, keeping the plain reference for unbinding.
    view = Utils.findRequiredView(source, R.id.asktab_order_reset, "field 'mAsktabOrderReset' and method 'onClick'");
    target.mAsktabOrderReset = Utils.castView(view, R.id.asktab_order_reset, "field 'mAsktabOrderReset'", TextView.class);
    orderResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AskTabOrderFragment target = this.target;
    // Calling unbind twice is an error, since target doubles as the bound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAsktabOrderHint = null;
    target.mAsktabOrderRv = null;
    target.mAsktabOrderReset = null;

    // Detaching the listener drops its captured reference to the fragment.
    orderResetView.setOnClickListener(null);
    orderResetView = null;
  }
}
