package com.gh.gamecenter.qa.article.detail;

import android.widget.TextView;

/**
 * 帖子详情: the article's comments (BaseArticleDetailCommentFragment) and the members-only text its
 * binder finds; the first commit shows nothing more of it.
 */
public class ArticleDetailFragment extends BaseArticleDetailCommentFragment {
    TextView mNoDataText;
}
