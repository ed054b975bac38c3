/*
 * Binds a BaseFragment_TabLayout's pager and tab bar from its root view;
 * Utils.findRequiredViewAsType fails at once when an id is missing or has another view type.
 */
package com.gh.base.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.gamecenter.R;
import com.google.android.material.tabs.TabLayout;
import com.lightgame.view.NoScrollableViewPager;

public class BaseFragment_TabLayout_ViewBinding implements Unbinder {
  private BaseFragment_TabLayout target;

  public BaseFragment_TabLayout_ViewBinding(BaseFragment_TabLayout target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_view_pager, "field 'mViewPager'", NoScrollableViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_tabs, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local so its fields can be cleared after this.target is nulled,
    // which makes a second unbind find null and throw.
    BaseFragment_TabLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
