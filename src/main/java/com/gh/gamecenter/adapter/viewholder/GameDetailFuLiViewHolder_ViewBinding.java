/*
 * Binds nine views of a GameDetailFuLiViewHolder: a description text, two RelativeLayout rows that
 * each have their own description and button texts, and a MarqueeView with its LinearLayout. The
 * constructor looks up every id from source at once, and unbind drops all nine references, so the
 * holder must not use these fields after unbind.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.common.view.MarqueeView;
import com.gh.gamecenter.R;

public class GameDetailFuLiViewHolder_ViewBinding implements Unbinder {
  private GameDetailFuLiViewHolder target;

  /**
   * Every lookup is required and typed. The quoted field name appears in the exception if an id is
   * absent or belongs to a view of another class, for example a fili_notice view that is not a
   * MarqueeView.
   */
  public GameDetailFuLiViewHolder_ViewBinding(GameDetailFuLiViewHolder target, View source) {
    this.target = target;

    target.fuliDes = Utils.findRequiredViewAsType(source, R.id.fuli_des, "field 'fuliDes'", TextView.class);
    target.fuliQqRl = Utils.findRequiredViewAsType(source, R.id.fuli_qq_rl, "field 'fuliQqRl'", RelativeLayout.class);
    target.fuliQqDes = Utils.findRequiredViewAsType(source, R.id.fuli_qq_des, "field 'fuliQqDes'", TextView.class);
    target.fuliQqBtn = Utils.findRequiredViewAsType(source, R.id.fuli_qq_btn, "field 'fuliQqBtn'", TextView.class);
    target.fuliQqunRl =
        Utils.findRequiredViewAsType(source, R.id.fuli_qqun_rl, "field 'fuliQqunRl'", RelativeLayout.class);
    target.fuliQqunBtn = Utils.findRequiredViewAsType(source, R.id.fuli_qqun_btn, "field 'fuliQqunBtn'", TextView.class);
    target.fuliQqunDes = Utils.findRequiredViewAsType(source, R.id.fuli_qqun_des, "field 'fuliQqunDes'", TextView.class);
    target.filiNotice = Utils.findRequiredViewAsType(source, R.id.fili_notice, "field 'filiNotice'", MarqueeView.class);
    target.filiNoticeLl =
        Utils.findRequiredViewAsType(source, R.id.fili_notice_ll, "field 'filiNoticeLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GameDetailFuLiViewHolder target = this.target;
    // A second unbind throws here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fuliDes = null;
    target.fuliQqRl = null;
    target.fuliQqDes = null;
    target.fuliQqBtn = null;
    target.fuliQqunRl = null;
    target.fuliQqunBtn = null;
    target.fuliQqunDes = null;
    target.filiNotice = null;
    target.filiNoticeLl = null;
  }
}
