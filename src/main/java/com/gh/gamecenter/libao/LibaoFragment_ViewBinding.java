/*
 * Extends the base tab-layout binding so it also finds LibaoFragment's history title and tab bar
 * by id; each lookup fails if the view is missing.
 */
package com.gh.gamecenter.libao;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.gh.base.fragment.BaseFragment_TabLayout_ViewBinding;
import com.gh.gamecenter.R;

public class LibaoFragment_ViewBinding extends BaseFragment_TabLayout_ViewBinding {
  private LibaoFragment target;

  public LibaoFragment_ViewBinding(LibaoFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mHistoryTitle = Utils.findRequiredViewAsType(source, R.id.history_title, "field 'mHistoryTitle'", TextView.class);
    target.mTabRl = Utils.findRequiredView(source, R.id.tab_rl, "field 'mTabRl'");
  }
}
