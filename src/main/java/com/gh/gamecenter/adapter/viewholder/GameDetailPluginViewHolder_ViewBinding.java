/*
 * Binds the plugin list, open row, title, expand icon, link text and link icon of a
 * GameDetailPluginViewHolder, and sets all six to null on unbind.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.gamecenter.R;

public class GameDetailPluginViewHolder_ViewBinding implements Unbinder {
  private GameDetailPluginViewHolder target;

  /**
   * Each id is required: a missing view throws an exception that quotes the field name, and the
   * typed lookups also reject a view of another class.
   */
  public GameDetailPluginViewHolder_ViewBinding(GameDetailPluginViewHolder target, View source) {
    this.target = target;

    target.gameDetailPluginRv =
        Utils.findRequiredViewAsType(source, R.id.gamedetail_plugin_rv, "field 'gameDetailPluginRv'",
            RecyclerView.class);
    // gamedetailPluginOpen and gamedetailPluginLinkIv are kept as plain Views, so callers that
    // need features of a subclass must cast them.
    target.gamedetailPluginOpen =
        Utils.findRequiredView(source, R.id.gamedetail_plugin_open, "field 'gamedetailPluginOpen'");
    target.gamedetailPluginTitle =
        Utils.findRequiredViewAsType(source, R.id.gamedetail_plugin_title, "field 'gamedetailPluginTitle'",
            TextView.class);
    target.gamedetailPluginExpandIv =
        Utils.findRequiredViewAsType(source, R.id.gamedetail_plugin_expand_iv, "field 'gamedetailPluginExpandIv'",
            ImageView.class);
    target.gamedetailPluginLinkTv =
        Utils.findRequiredViewAsType(source, R.id.gamedetail_plugin_link_tv, "field 'gamedetailPluginLinkTv'",
            TextView.class);
    target.gamedetailPluginLinkIv =
        Utils.findRequiredView(source, R.id.gamedetail_plugin_link_iv, "field 'gamedetailPluginLinkIv'");
  }

  @Override
  public void unbind() {
    GameDetailPluginViewHolder target = this.target;
    // Only the first unbind passes this check, because target is cleared right after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameDetailPluginRv = null;
    target.gamedetailPluginOpen = null;
    target.gamedetailPluginTitle = null;
    target.gamedetailPluginExpandIv = null;
    target.gamedetailPluginLinkTv = null;
    target.gamedetailPluginLinkIv = null;
  }
}
