/*
 * An Unbinder with nothing to bind; it only holds the target so that unbind can run once. A second
 * unbind throws IllegalStateException, because the target is already null.
 */
package com.gh.base;

import android.view.View;

import butterknife.Unbinder;

public class BaseRichEditorActivity_ViewBinding implements Unbinder {
  private BaseRichEditorActivity target;

  public BaseRichEditorActivity_ViewBinding(BaseRichEditorActivity target, View source) {
    this.target = target;
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
