/*
 * Looks up an area row's name text and two icons in the given root view by id and stores them on
 * the holder, then nulls them through the ButterKnife Unbinder contract.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.gamecenter.R;

public class AreaViewHolder_ViewBinding implements Unbinder {
  private AreaViewHolder target;

  public AreaViewHolder_ViewBinding(AreaViewHolder target, View source) {
    this.target = target;

    target.areaName = Utils.findRequiredViewAsType(source, R.id.area_name, "field 'areaName'", TextView.class);
    target.areaMore = Utils.findRequiredViewAsType(source, R.id.area_more, "field 'areaMore'", ImageView.class);
    target.areaSelect = Utils.findRequiredViewAsType(source, R.id.area_select, "field 'areaSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copying and then clearing target first makes a second unbind call throw instead of nulling
    // the fields again.
    AreaViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.areaName = null;
    target.areaMore = null;
    target.areaSelect = null;
  }
}
