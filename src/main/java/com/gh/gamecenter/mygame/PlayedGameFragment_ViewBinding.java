/*
 * Binds a played-games fragment after the base list binding by storing its empty-state text, which
 * must be a TextView, in the fragment; no click handling is attached.
 */
package com.gh.gamecenter.mygame;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.gh.gamecenter.R;
import com.gh.gamecenter.baselist.ListFragment_ViewBinding;

public class PlayedGameFragment_ViewBinding extends ListFragment_ViewBinding {
  private PlayedGameFragment target;

  public PlayedGameFragment_ViewBinding(PlayedGameFragment target, View source) {
    super(target, source);

    this.target = target;

    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
  }
}
