/*
 * Stores a comment text view from an item view in its holder, and through unbind releases that
 * reference exactly once.
 */
package com.gh.gamecenter.newsdetail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.gamecenter.R;

public class NewsDetailCommentViewHolder_ViewBinding implements Unbinder {
  private NewsDetailCommentViewHolder target;

  public NewsDetailCommentViewHolder_ViewBinding(NewsDetailCommentViewHolder target, View source) {
    this.target = target;

    target.commentTv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'commentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsDetailCommentViewHolder target = this.target;
    // A second unbind is rejected, because the first one sets target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.commentTv = null;
  }
}
