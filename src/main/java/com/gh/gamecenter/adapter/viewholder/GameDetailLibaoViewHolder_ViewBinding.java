/*
 * Binds the libao RecyclerView and the open_list row of a GameDetailLibaoViewHolder and clears
 * both on unbind.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.gamecenter.R;

public class GameDetailLibaoViewHolder_ViewBinding implements Unbinder {
  private GameDetailLibaoViewHolder target;

  /**
   * Both ids are required; a missing view or a view of the wrong class fails with the quoted field
   * name.
   */
  public GameDetailLibaoViewHolder_ViewBinding(GameDetailLibaoViewHolder target, View source) {
    this.target = target;

    target.libaoRv = Utils.findRequiredViewAsType(source, R.id.libao_rv, "field 'libaoRv'", RecyclerView.class);
    target.openList = Utils.findRequiredViewAsType(source, R.id.open_list, "field 'openList'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GameDetailLibaoViewHolder target = this.target;
    // A repeated unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.libaoRv = null;
    target.openList = null;
  }
}
