/*
 * Extends the list base binding with the ad and add text views. super binds the base views first,
 * then both ids must exist as TextViews.
 */
package com.fenrovio.assistant.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.gh.gamecenter.R;
import com.gh.gamecenter.baselist.ListFragment_ViewBinding;

public class VoteFragment_ViewBinding extends ListFragment_ViewBinding {
  private VoteFragment target;

  public VoteFragment_ViewBinding(VoteFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mAdTv = Utils.findRequiredViewAsType(source, R.id.ad_tv, "field 'mAdTv'", TextView.class);
    target.mAddTv = Utils.findRequiredViewAsType(source, R.id.add_tv, "field 'mAddTv'", TextView.class);
  }
}
