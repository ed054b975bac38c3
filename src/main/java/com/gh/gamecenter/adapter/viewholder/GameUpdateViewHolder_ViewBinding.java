/*
 * Binds the icon, the name, the current and new texts and the update button of a
 * GameUpdateViewHolder, and clears all five on unbind.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.common.view.GameIconView;
import com.gh.gamecenter.R;

public class GameUpdateViewHolder_ViewBinding implements Unbinder {
  private GameUpdateViewHolder target;

  /**
   * guIcon must be a GameIconView and the other four must be TextViews; a missing id or a view of
   * another class throws with the field name.
   */
  public GameUpdateViewHolder_ViewBinding(GameUpdateViewHolder target, View source) {
    this.target = target;

    target.guIcon = Utils.findRequiredViewAsType(source, R.id.gu_icon, "field 'guIcon'", GameIconView.class);
    target.guName = Utils.findRequiredViewAsType(source, R.id.gu_name, "field 'guName'", TextView.class);
    target.guCurrent = Utils.findRequiredViewAsType(source, R.id.gu_current, "field 'guCurrent'", TextView.class);
    target.guNew = Utils.findRequiredViewAsType(source, R.id.gu_new, "field 'guNew'", TextView.class);
    target.guUpdate = Utils.findRequiredViewAsType(source, R.id.gu_update, "field 'guUpdate'", TextView.class);
  }

  @Override
  public void unbind() {
    GameUpdateViewHolder target = this.target;
    // A repeated unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guIcon = null;
    target.guName = null;
    target.guCurrent = null;
    target.guNew = null;
    target.guUpdate = null;
  }
}
