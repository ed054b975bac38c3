package com.gh.gamecenter.qa.article.detail.comment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gh.base.ToolBarActivity
import com.gh.gamecenter.R

/**
 * 评论详情 of a community article: the first commit only starts this screen and shows none of its
 * content.
 */
class ArticleDetailCommentActivity : ToolBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavigationTitle("评论详情")
    }

    override fun getLayoutId() = R.layout.activity_normal

    companion object {
        fun getIntent(context: Context, commentId: String, communityId: String, articleId: String,
                      isVideo: Boolean, position: Int, entrance: String, path: String): Intent {
            return Intent(context, ArticleDetailCommentActivity::class.java)
                .putExtra("commentId", commentId)
                .putExtra("communityId", communityId)
                .putExtra("articleId", articleId)
                .putExtra("isVideo", isVideo)
                .putExtra("position", position)
                .putExtra("entrance", entrance)
                .putExtra("path", path)
        }
    }
}
