/*
 * Binds the four views of GameNewsSearchFragment from the inflated layout by id and sets them back
 * to null on unbind. Each required lookup fails when its id is missing or has the wrong type,
 * naming the field in the message.
 */
package com.fenrovio.assistant.fragment.game;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.gamecenter.R;

public class GameNewsSearchFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as already cleared.
   */
  private GameNewsSearchFragment target;

  public GameNewsSearchFragment_ViewBinding(GameNewsSearchFragment target, View source) {
    this.target = target;

    target.mGameNewsRv = Utils.findRequiredViewAsType(source, R.id.mGameNewsRv, "field 'mGameNewsRv'", RecyclerView.class);
    target.mGameNewsTypeRv = Utils.findRequiredViewAsType(source, R.id.mGameNewsTypeRv, "field 'mGameNewsTypeRv'", RecyclerView.class);
    target.mNoDataLl = Utils.findRequiredViewAsType(source, R.id.mNoDataLl, "field 'mNoDataLl'", LinearLayout.class);
    target.mNoDataTv = Utils.findRequiredViewAsType(source, R.id.mNoDataTv, "field 'mNoDataTv'", TextView.class);
  }

  @Override
  public void unbind() {
    GameNewsSearchFragment target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGameNewsRv = null;
    target.mGameNewsTypeRv = null;
    target.mNoDataLl = null;
    target.mNoDataTv = null;
  }

}
