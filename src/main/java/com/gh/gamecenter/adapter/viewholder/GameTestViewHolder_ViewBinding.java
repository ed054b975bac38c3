/*
 * Fills the five test-specific fields of a GameTestViewHolder from its row layout and sets them to
 * null on unbind; it leaves the inherited game views alone.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.gamecenter.R;

public class GameTestViewHolder_ViewBinding implements Unbinder {
  private GameTestViewHolder target;

  /**
   * Each lookup is required and throws with the quoted field name if the id is missing;
   * contentContainer is a plain View, while the other four are typed.
   */
  public GameTestViewHolder_ViewBinding(GameTestViewHolder target, View source) {
    this.target = target;

    target.gameTestType = Utils.findRequiredViewAsType(source, R.id.game_test_type, "field 'gameTestType'",
        TextView.class);
    target.gameTestTime = Utils.findRequiredViewAsType(source, R.id.game_test_time, "field 'gameTestTime'",
        TextView.class);
    target.extendContainer =
        Utils.findRequiredViewAsType(source, R.id.extend_container, "field 'extendContainer'", FrameLayout.class);
    target.extendContent =
        Utils.findRequiredViewAsType(source, R.id.extend_content, "field 'extendContent'", TextView.class);
    target.contentContainer =
        Utils.findRequiredView(source, R.id.content_container, "field 'contentContainer'");
  }

  @Override
  public void unbind() {
    GameTestViewHolder target = this.target;
    // target is cleared first, so only one unbind can succeed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameTestType = null;
    target.gameTestTime = null;
    target.extendContainer = null;
    target.extendContent = null;
    target.contentContainer = null;
  }
}
