/*
 * Binds the list type TextView of a GameNewsTypeViewHolder and releases it on unbind.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.gamecenter.R;

public class GameNewsTypeViewHolder_ViewBinding implements Unbinder {
  private GameNewsTypeViewHolder target;

  /**
   * list_type_tv must be a TextView in source, or construction throws and names listTypeTv.
   */
  public GameNewsTypeViewHolder_ViewBinding(GameNewsTypeViewHolder target, View source) {
    this.target = target;

    target.listTypeTv = Utils.findRequiredViewAsType(source, R.id.list_type_tv, "field 'listTypeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    GameNewsTypeViewHolder target = this.target;
    // Only the first unbind succeeds, because target is nulled after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listTypeTv = null;
  }
}
