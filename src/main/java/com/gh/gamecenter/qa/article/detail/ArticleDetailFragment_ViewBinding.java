/*
 * Binds the members-only notice TextView into ArticleDetailFragment after the base binding has
 * filled the list and comment views; the lookup throws if the layout lacks that id.
 */
package com.gh.gamecenter.qa.article.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.gh.gamecenter.R;

public final class ArticleDetailFragment_ViewBinding extends BaseArticleDetailCommentFragment_ViewBinding {
  private ArticleDetailFragment target;

  public ArticleDetailFragment_ViewBinding(ArticleDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mNoDataText = Utils.findRequiredViewAsType(source, R.id.article_members_only, "field 'mNoDataText'", TextView.class);
  }
}
