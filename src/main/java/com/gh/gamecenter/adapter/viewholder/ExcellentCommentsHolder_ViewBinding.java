/*
 * Binds a comments section's "more" view and its RecyclerView list onto ExcellentCommentsHolder,
 * then releases both when unbound.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.gamecenter.R;

public class ExcellentCommentsHolder_ViewBinding implements Unbinder {
  private ExcellentCommentsHolder target;

  public ExcellentCommentsHolder_ViewBinding(ExcellentCommentsHolder target, View source) {
    this.target = target;

    // The "more" control is kept as a plain View, while the list must be a RecyclerView or the
    // lookup throws.
    target.excellentCommentMore = Utils.findRequiredView(source, R.id.excellent_comment_more, "field 'excellentCommentMore'");
    target.excellentCommentList = Utils.findRequiredViewAsType(source, R.id.excellent_comment_list, "field 'excellentCommentList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExcellentCommentsHolder target = this.target;
    // A repeat unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.excellentCommentMore = null;
    target.excellentCommentList = null;
  }
}
