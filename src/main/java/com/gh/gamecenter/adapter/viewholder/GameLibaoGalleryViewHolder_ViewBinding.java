/*
 * Binds the name, description and button texts and the whole item view of a
 * GameLibaoGalleryViewHolder, and releases all four on unbind.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.gamecenter.R;

public class GameLibaoGalleryViewHolder_ViewBinding implements Unbinder {
  private GameLibaoGalleryViewHolder target;

  /**
   * libaoItem is fetched as a plain View, while the other three must be TextViews; any missing id
   * throws with its field name.
   */
  public GameLibaoGalleryViewHolder_ViewBinding(GameLibaoGalleryViewHolder target, View source) {
    this.target = target;

    target.libaoName = Utils.findRequiredViewAsType(source, R.id.libao_name, "field 'libaoName'", TextView.class);
    target.libaoDes = Utils.findRequiredViewAsType(source, R.id.libao_des, "field 'libaoDes'", TextView.class);
    target.libaoBtn = Utils.findRequiredViewAsType(source, R.id.libao_btn, "field 'libaoBtn'", TextView.class);
    target.libaoItem = Utils.findRequiredView(source, R.id.libao_item, "field 'libaoItem'");
  }

  @Override
  public void unbind() {
    GameLibaoGalleryViewHolder target = this.target;
    // target is nulled right after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.libaoName = null;
    target.libaoDes = null;
    target.libaoBtn = null;
    target.libaoItem = null;
  }
}
