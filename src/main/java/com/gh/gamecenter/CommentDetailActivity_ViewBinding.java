/*
 * Wires CommentDetailActivity's shadowView to the R.id.shadow_view view in the constructor and
 * clears it again in unbind.
 */
package com.gh.gamecenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CommentDetailActivity_ViewBinding implements Unbinder {
  private CommentDetailActivity target;

  public CommentDetailActivity_ViewBinding(CommentDetailActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException at bind time if the layout lacks R.id.shadow_view.
    target.shadowView = Utils.findRequiredView(source, R.id.shadow_view, "field 'shadowView'");
  }

  @Override
  public void unbind() {
    CommentDetailActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shadowView = null;
  }
}
