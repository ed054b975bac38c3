/*
 * Fills the four footer view fields of a FooterViewHolder from its row layout and sets them back
 * to null on unbind.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.gamecenter.R;

public class FooterViewHolder_ViewBinding implements Unbinder {
  private FooterViewHolder target;

  /**
   * Each lookup throws an exception naming the field if the id is missing from source, or if a
   * typed lookup finds a view of another class; lineLeft and lineRight are kept as plain Views.
   */
  public FooterViewHolder_ViewBinding(FooterViewHolder target, View source) {
    this.target = target;

    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
    target.lineLeft = Utils.findRequiredView(source, R.id.line_left, "field 'lineLeft'");
    target.lineRight = Utils.findRequiredView(source, R.id.line_right, "field 'lineRight'");
  }

  @Override
  public void unbind() {
    FooterViewHolder target = this.target;
    // Because target is set to null before the fields are cleared, a second unbind throws here
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.hint = null;
    target.lineLeft = null;
    target.lineRight = null;
  }
}
