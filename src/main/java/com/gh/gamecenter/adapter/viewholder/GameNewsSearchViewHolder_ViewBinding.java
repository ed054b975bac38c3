/*
 * Binds the search EditText and the search TextView of a GameNewsSearchViewHolder and clears both
 * on unbind.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.gamecenter.R;

public class GameNewsSearchViewHolder_ViewBinding implements Unbinder {
  private GameNewsSearchViewHolder target;

  /**
   * search_et must be an EditText and search_tv a TextView; otherwise construction throws and
   * names the field.
   */
  public GameNewsSearchViewHolder_ViewBinding(GameNewsSearchViewHolder target, View source) {
    this.target = target;

    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
  }

  @Override
  public void unbind() {
    GameNewsSearchViewHolder target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEt = null;
    target.searchTv = null;
  }
}
