/*
 * Butter Knife view binding for GamePluginViewHolder: the constructor looks up six views in the
 * item root by id and assigns them to the holder's fields, failing if any required view is
 * missing, and unbind clears those fields so the holder no longer references its views.
 */
package com.fenrovio.assistant.fragment.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.gamecenter.R;

public class GamePluginViewHolder_ViewBinding implements Unbinder {
  private GamePluginViewHolder target;

  public GamePluginViewHolder_ViewBinding(GamePluginViewHolder target, View source) {
    this.target = target;

    // The string argument only names the field in the error raised when the id is absent or the
    // view has another type.
    target.mHeadTitle = Utils.findRequiredViewAsType(source, R.id.plugin_head_title, "field 'mHeadTitle'", TextView.class);
    target.mExtendContainer = Utils.findRequiredView(source, R.id.plugin_extend_container, "field 'mExtendContainer'");
    target.mPluginExtend = Utils.findRequiredViewAsType(source, R.id.plugin_head_extend, "field 'mPluginExtend'", TextView.class);
    target.mHeadOpen = Utils.findRequiredViewAsType(source, R.id.plugin_head_open, "field 'mHeadOpen'", ImageView.class);
    target.mPluginRv = Utils.findRequiredViewAsType(source, R.id.plugin_rv, "field 'mPluginRv'", RecyclerView.class);
    target.mPluginHead = Utils.findRequiredView(source, R.id.plugin_head, "field 'mPluginHead'");
  }

  @Override
  public void unbind() {
    GamePluginViewHolder target = this.target;
    // A second unbind call throws, since the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadTitle = null;
    target.mExtendContainer = null;
    target.mPluginExtend = null;
    target.mHeadOpen = null;
    target.mPluginRv = null;
    target.mPluginHead = null;
  }
}
