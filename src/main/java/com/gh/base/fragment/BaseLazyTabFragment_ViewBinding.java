/*
 * Keeps only the target, because BaseLazyTabFragment looks up its views itself; unbind only clears
 * that reference and throws on a second call.
 */
package com.gh.base.fragment;

import android.view.View;

import butterknife.Unbinder;

/**
 * The tab base finds its pager and tabs itself, so its binder holds only the target.
 */
public class BaseLazyTabFragment_ViewBinding implements Unbinder {
  private BaseLazyTabFragment target;

  public BaseLazyTabFragment_ViewBinding(BaseLazyTabFragment target, View source) {
    this.target = target;
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
