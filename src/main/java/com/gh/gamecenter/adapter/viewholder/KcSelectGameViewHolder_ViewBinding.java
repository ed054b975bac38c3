/*
 * Binds fourteen views of a KcSelectGameViewHolder: order number, thumbnail, name-and-size text,
 * selection CheckBox and its RelativeLayout, description, size, progress bar, info row, download
 * status, percentage and speed texts, a send-over icon and the row's RelativeLayout. unbind sets
 * every one to null after clearing target, so the holder must not use these fields afterwards.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.gamecenter.R;

public class KcSelectGameViewHolder_ViewBinding implements Unbinder {
  private KcSelectGameViewHolder target;

  /**
   * The description, size and progress bar come from kc_-prefixed ids, unlike the game_ ids used
   * for order, thumbnail and info, so the layout must provide those exact names. Every lookup is
   * required, and a missing or mistyped view throws with the quoted field name.
   */
  public KcSelectGameViewHolder_ViewBinding(KcSelectGameViewHolder target, View source) {
    this.target = target;

    target.gameOrder = Utils.findRequiredViewAsType(source, R.id.game_order, "field 'gameOrder'", TextView.class);
    target.gameThumb = Utils.findRequiredViewAsType(source, R.id.game_thumb, "field 'gameThumb'", ImageView.class);
    target.gameNameAndSize =
        Utils.findRequiredViewAsType(source, R.id.game_name_and_size, "field 'gameNameAndSize'", TextView.class);
    target.selectCB = Utils.findRequiredViewAsType(source, R.id.select_cb, "field 'selectCB'", CheckBox.class);
    target.gameDes = Utils.findRequiredViewAsType(source, R.id.kc_game_des, "field 'gameDes'", TextView.class);
    target.gameSize = Utils.findRequiredViewAsType(source, R.id.kc_game_size, "field 'gameSize'", TextView.class);
    target.gameProgressbar =
        Utils.findRequiredViewAsType(source, R.id.kc_game_progressbar, "field 'gameProgressbar'", ProgressBar.class);
    target.gameLlInfo = Utils.findRequiredViewAsType(source, R.id.game_ll_info, "field 'gameLlInfo'",
        LinearLayout.class);
    target.downloadStatus =
        Utils.findRequiredViewAsType(source, R.id.download_status, "field 'downloadStatus'", TextView.class);
    target.downloadPercentage =
        Utils.findRequiredViewAsType(source, R.id.download_percentage, "field 'downloadPercentage'", TextView.class);
    target.downloadSpeed =
        Utils.findRequiredViewAsType(source, R.id.download_speed, "field 'downloadSpeed'", TextView.class);
    target.sendOverIcon = Utils.findRequiredViewAsType(source, R.id.send_over_icon, "field 'sendOverIcon'",
        ImageView.class);
    target.selectGameRl =
        Utils.findRequiredViewAsType(source, R.id.select_game_rl, "field 'selectGameRl'", RelativeLayout.class);
    target.checkBoxRl = Utils.findRequiredViewAsType(source, R.id.check_box_rl, "field 'checkBoxRl'",
        RelativeLayout.class);
  }

  @Override
  public void unbind() {
    KcSelectGameViewHolder target = this.target;
    // Because target is set to null before the fields, a second unbind fails here instead of
    // clearing them twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameOrder = null;
    target.gameThumb = null;
    target.gameNameAndSize = null;
    target.selectCB = null;
    target.gameDes = null;
    target.gameSize = null;
    target.gameProgressbar = null;
    target.gameLlInfo = null;
    target.downloadStatus = null;
    target.downloadPercentage = null;
    target.downloadSpeed = null;
    target.sendOverIcon = null;
    target.selectGameRl = null;
    target.checkBoxRl = null;
  }
}
