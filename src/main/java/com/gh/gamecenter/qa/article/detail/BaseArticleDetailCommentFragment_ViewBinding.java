/*
 * Finds the filter bar, the latest and oldest sort labels, the two comment hint texts and the
 * skeleton placeholder in the inflated layout, and assigns them to the fragment's fields after the
 * list binding has bound its own views. Each lookup throws if its id is missing, naming the field
 * in the message.
 */
package com.gh.gamecenter.qa.article.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.gh.gamecenter.R;
import com.gh.gamecenter.baselist.ListFragment_ViewBinding;

public class BaseArticleDetailCommentFragment_ViewBinding extends ListFragment_ViewBinding {
  private BaseArticleDetailCommentFragment target;

  public BaseArticleDetailCommentFragment_ViewBinding(BaseArticleDetailCommentFragment target, View source) {
    super(target, source);

    this.target = target;

    // The filter bar and skeleton are fetched as plain View, so any view type in the layout is
    // accepted for them.
    target.fixedTopFilterView = Utils.findRequiredView(source, R.id.fixed_top_filter_view, "field 'fixedTopFilterView'");
    target.filterLatestTv = Utils.findRequiredViewAsType(source, R.id.article_filter_latest_tv, "field 'filterLatestTv'", TextView.class);
    target.filterOldestTv = Utils.findRequiredViewAsType(source, R.id.article_filter_oldest_tv, "field 'filterOldestTv'", TextView.class);
    target.commentHintTv = Utils.findRequiredViewAsType(source, R.id.article_comment_hint, "field 'commentHintTv'", TextView.class);
    target.commentHintCountTv = Utils.findRequiredViewAsType(source, R.id.article_comment_hint_count, "field 'commentHintCountTv'", TextView.class);
    target.skeletonView = Utils.findRequiredView(source, R.id.skeleton_recyclerview, "field 'skeletonView'");
  }
}
