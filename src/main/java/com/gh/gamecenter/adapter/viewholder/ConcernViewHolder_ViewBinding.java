/*
 * Binds a concern row's game icon view and two text views from the row's root view onto
 * ConcernViewHolder's fields, and clears them again in unbind.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.common.view.GameIconView;
import com.gh.gamecenter.R;

public class ConcernViewHolder_ViewBinding implements Unbinder {
  private ConcernViewHolder target;

  public ConcernViewHolder_ViewBinding(ConcernViewHolder target, View source) {
    this.target = target;

    // The icon is bound as the custom GameIconView, so the layout must declare that type at this
    // id or binding throws.
    target.concern_item_icon = Utils.findRequiredViewAsType(source, R.id.concern_item_icon, "field 'concern_item_icon'", GameIconView.class);
    target.concern_item_name = Utils.findRequiredViewAsType(source, R.id.concern_item_name, "field 'concern_item_name'", TextView.class);
    target.concern_item_concern = Utils.findRequiredViewAsType(source, R.id.concern_item_concern, "field 'concern_item_concern'", TextView.class);
  }

  @Override
  public void unbind() {
    ConcernViewHolder target = this.target;
    // Throws on a second unbind, since the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.concern_item_icon = null;
    target.concern_item_name = null;
    target.concern_item_concern = null;
  }
}
