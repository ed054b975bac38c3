/*
 * Binds the type list RecyclerView of a GameNewsTypeListViewHolder and releases it on unbind.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.gamecenter.R;

public class GameNewsTypeListViewHolder_ViewBinding implements Unbinder {
  private GameNewsTypeListViewHolder target;

  /**
   * type_list must be present in source as a RecyclerView; otherwise construction throws and names
   * typeList.
   */
  public GameNewsTypeListViewHolder_ViewBinding(GameNewsTypeListViewHolder target, View source) {
    this.target = target;

    target.typeList = Utils.findRequiredViewAsType(source, R.id.type_list, "field 'typeList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GameNewsTypeListViewHolder target = this.target;
    // Clearing target first makes any repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeList = null;
  }
}
