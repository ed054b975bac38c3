/*
 * Binds the tag RecyclerView of a GameDetailGameTagViewHolder and releases it on unbind.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.gamecenter.R;

public class GameDetailGameTagViewHolder_ViewBinding implements Unbinder {
  private GameDetailGameTagViewHolder target;

  /**
   * gametag_rv must be present in source as a RecyclerView; otherwise construction throws and
   * names gametagRv.
   */
  public GameDetailGameTagViewHolder_ViewBinding(GameDetailGameTagViewHolder target, View source) {
    this.target = target;

    target.gametagRv = Utils.findRequiredViewAsType(source, R.id.gametag_rv, "field 'gametagRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GameDetailGameTagViewHolder target = this.target;
    // Only the first unbind gets past this check, because target is nulled just after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gametagRv = null;
  }
}
