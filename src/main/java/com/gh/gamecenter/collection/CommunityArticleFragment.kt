/*
 * Lists the community articles from the on-device history one page at a time. HistoryListAdapter
 * binds each row, and a tap opens the article detail.
 */
package com.gh.gamecenter.collection

import com.gh.common.history.HistoryHelper
import com.gh.gamecenter.R
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.baselist.ListFragment
import com.gh.gamecenter.baselist.ListViewModel
import com.gh.gamecenter.baselist.NormalListViewModel
import com.gh.gamecenter.databinding.CollectionComunityArticleItemBinding
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity
import com.gh.gamecenter.qa.entity.ArticleEntity
import io.reactivex.Observable

/**
 * The community articles the user read on this device, newest first; a tap opens the article.
 */
class CommunityArticleFragment : ListFragment<ArticleEntity, NormalListViewModel<ArticleEntity>>() {

    enum class Type(val value: String) {
        HISTORY("history")
    }

    /**
     * Kept so that repeated calls to provideListAdapter return the adapter first built instead of
     * a new, empty one.
     */
    private var mAdapter: HistoryListAdapter<ArticleEntity>? = null

    override fun provideListAdapter(): ListAdapter<*> =
            mAdapter ?: HistoryListAdapter<ArticleEntity>(requireContext(), R.layout.collection_comunity_article_item) { view, article ->
                CollectionComunityArticleItemBinding.bind(view).apply {
                    setArticle(article)
                    executePendingBindings()
                }
                view.setOnClickListener {
                    view.context.startActivity(ArticleDetailActivity.getIntent(view.context, article.community, article.id, "浏览记录", "浏览记录-文章", null))
                }
            }.also { mAdapter = it }

    /**
     * fromCallable reads the history when the page is subscribed to, not when it is requested.
     */
    override fun provideDataObservable(page: Int): Observable<List<ArticleEntity>> = Observable.fromCallable {
        val history = HistoryHelper.getCommunityArticleList()
        // The start is (page - 1) times PAGE_SIZE, clamped to the history size, so pages past the
        // end come back empty.
        val from = minOf((page - 1) * ListViewModel.PAGE_SIZE, history.size)
        // toList copies the slice out of the history list.
        history.subList(from, minOf(from + ListViewModel.PAGE_SIZE, history.size)).toList()
    }
}
