/*
 * Binds the notice MarqueeView of a GameDetailNoticeViewHolder and releases it on unbind.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.common.view.MarqueeView;
import com.gh.gamecenter.R;

public class GameDetailNoticeViewHolder_ViewBinding implements Unbinder {
  private GameDetailNoticeViewHolder target;

  public GameDetailNoticeViewHolder_ViewBinding(GameDetailNoticeViewHolder target, View source) {
    this.target = target;

    // mvNotice is read from the fili_notice id, the same id the FuLi binding uses for filiNotice,
    // and the view must be a MarqueeView or construction throws.
    target.mvNotice = Utils.findRequiredViewAsType(source, R.id.fili_notice, "field 'mvNotice'", MarqueeView.class);
  }

  @Override
  public void unbind() {
    GameDetailNoticeViewHolder target = this.target;
    // Once target is cleared, any further unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mvNotice = null;
  }
}
