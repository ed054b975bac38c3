/*
 * Binds the single type TextView of a GameDetailGameTagTypeViewHolder and releases it on unbind.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.gamecenter.R;

public class GameDetailGameTagTypeViewHolder_ViewBinding implements Unbinder {
  private GameDetailGameTagTypeViewHolder target;

  /**
   * The type id must exist in source as a TextView; otherwise construction throws with the field
   * name in the message.
   */
  public GameDetailGameTagTypeViewHolder_ViewBinding(GameDetailGameTagTypeViewHolder target,
      View source) {
    this.target = target;

    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
  }

  @Override
  public void unbind() {
    GameDetailGameTagTypeViewHolder target = this.target;
    // target is cleared right after this check, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type = null;
  }
}
