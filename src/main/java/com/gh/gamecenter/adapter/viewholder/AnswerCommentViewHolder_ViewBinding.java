/*
 * Binds an answer comment row's quote views by id, after the comment base binding has bound the
 * shared views of the row.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.gh.gamecenter.R;

public class AnswerCommentViewHolder_ViewBinding extends CommentViewHolder_ViewBinding {
  private AnswerCommentViewHolder target;

  public AnswerCommentViewHolder_ViewBinding(AnswerCommentViewHolder target, View source) {
    // The superclass binds first, and unbinding uses its unbind because none is declared here; a
    // missing id makes a lookup throw.
    super(target, source);

    this.target = target;

    target.quoteContainer = Utils.findRequiredViewAsType(source, R.id.comment_quote_container, "field 'quoteContainer'", ViewGroup.class);
    target.quoteAuthorTv = Utils.findRequiredViewAsType(source, R.id.comment_quote_author_tv, "field 'quoteAuthorTv'", TextView.class);
    target.quoteContentTv = Utils.findRequiredViewAsType(source, R.id.comment_quote_content_tv, "field 'quoteContentTv'", TextView.class);
  }
}
