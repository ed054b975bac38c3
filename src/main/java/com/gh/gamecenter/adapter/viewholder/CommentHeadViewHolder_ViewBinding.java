/*
 * Binds a comment section header's divider line and title text from the given view to the holder,
 * and nulls both on unbind.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.gamecenter.R;

public class CommentHeadViewHolder_ViewBinding implements Unbinder {
  private CommentHeadViewHolder target;

  public CommentHeadViewHolder_ViewBinding(CommentHeadViewHolder target, View source) {
    this.target = target;

    target.commentHeadLine = Utils.findRequiredView(source, R.id.comment_head_line, "field 'commentHeadLine'");
    target.commentHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.comment_head_title_tv, "field 'commentHeadTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentHeadViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentHeadLine = null;
    target.commentHeadTitleTv = null;
  }
}
