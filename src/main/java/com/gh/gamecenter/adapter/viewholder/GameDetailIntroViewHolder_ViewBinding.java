/*
 * Binds the gallery list, content text, expand row, expand icon and tag list of a
 * GameDetailIntroViewHolder, and clears all five on unbind.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.gamecenter.R;

public class GameDetailIntroViewHolder_ViewBinding implements Unbinder {
  private GameDetailIntroViewHolder target;

  /**
   * Each view is required and typed, so a missing or mistyped view throws with the quoted field
   * name.
   */
  public GameDetailIntroViewHolder_ViewBinding(GameDetailIntroViewHolder target, View source) {
    this.target = target;

    target.introGallery = Utils.findRequiredViewAsType(source, R.id.intro_gallery, "field 'introGallery'",
        RecyclerView.class);
    target.introContent = Utils.findRequiredViewAsType(source, R.id.intro_content, "field 'introContent'",
        TextView.class);
    target.expandRl = Utils.findRequiredViewAsType(source, R.id.expand_rl, "field 'expandRl'", RelativeLayout.class);
    target.expandIv = Utils.findRequiredViewAsType(source, R.id.expand_iv, "field 'expandIv'", ImageView.class);
    // tagRecyclerView is looked up with the gametag_rv id, the same id the tag holder binding uses
    // for gametagRv, so this layout must contain that list too.
    target.tagRecyclerView = Utils.findRequiredViewAsType(source, R.id.gametag_rv, "field 'tagRecyclerView'",
        RecyclerView.class);
  }

  @Override
  public void unbind() {
    GameDetailIntroViewHolder target = this.target;
    // target is cleared first, so any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.introGallery = null;
    target.introContent = null;
    target.expandRl = null;
    target.expandIv = null;
    target.tagRecyclerView = null;
  }
}
