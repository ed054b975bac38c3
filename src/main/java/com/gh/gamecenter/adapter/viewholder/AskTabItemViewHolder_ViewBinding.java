/*
 * Finds the tab item's icon, its type label and the whole item view in the given root view, stores
 * them on the holder, and releases them when unbound.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.R;

public class AskTabItemViewHolder_ViewBinding implements Unbinder {
  private AskTabItemViewHolder target;

  public AskTabItemViewHolder_ViewBinding(AskTabItemViewHolder target, View source) {
    this.target = target;

    target.mTabItemIcon = Utils.findRequiredViewAsType(source, R.id.tabItemIcon, "field 'mTabItemIcon'", SimpleDraweeView.class);
    target.mTabItemType = Utils.findRequiredViewAsType(source, R.id.tabItemType, "field 'mTabItemType'", TextView.class);
    // This one is bound as a plain View, so no widget type is checked for this id.
    target.mTabItem = Utils.findRequiredView(source, R.id.tabItem, "field 'mTabItem'");
  }

  @Override
  public void unbind() {
    AskTabItemViewHolder target = this.target;
    // unbind may run only once; after the first call target is null, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabItemIcon = null;
    target.mTabItemType = null;
    target.mTabItem = null;
  }
}
