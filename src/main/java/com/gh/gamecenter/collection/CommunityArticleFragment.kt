package com.gh.gamecenter.collection

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.history.HistoryHelper
import com.gh.gamecenter.R
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.baselist.ListFragment
import com.gh.gamecenter.baselist.ListViewModel
import com.gh.gamecenter.baselist.NormalListViewModel
import com.gh.gamecenter.databinding.CollectionComunityArticleItemBinding
import com.gh.gamecenter.entity.CommunityEntity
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

    private var mAdapter: ArticleAdapter? = null

    override fun provideListAdapter(): ListAdapter<*> =
            mAdapter ?: ArticleAdapter(requireContext()).also { mAdapter = it }

    override fun provideDataObservable(page: Int): Observable<List<ArticleEntity>> = Observable.fromCallable {
        val history = HistoryHelper.getCommunityArticleList()
        val from = minOf((page - 1) * ListViewModel.PAGE_SIZE, history.size)
        history.subList(from, minOf(from + ListViewModel.PAGE_SIZE, history.size)).toList()
    }

    private class ArticleAdapter(context: Context) : ListAdapter<ArticleEntity>(context) {

        override fun getItemViewType(position: Int) = if (position == itemCount - 1) 101 else 100

        override fun getItemCount() = if (mEntityList.isNullOrEmpty()) 0 else mEntityList.size + 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                if (viewType == 101) {
                    FooterViewHolder(mLayoutInflater.inflate(R.layout.footer_list_normal, parent, false))
                } else {
                    object : RecyclerView.ViewHolder(mLayoutInflater.inflate(R.layout.collection_comunity_article_item, parent, false)) {}
                }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is FooterViewHolder) {
                holder.setStateWithHint(mIsLoading, mIsNetworkError, mIsOver, R.string.load_over_hint)
                return
            }
            val article = mEntityList[position]
            CollectionComunityArticleItemBinding.bind(holder.itemView).apply {
                setArticle(article)
                executePendingBindings()
            }
            holder.itemView.setOnClickListener {
                mContext.startActivity(ArticleDetailActivity.getIntent(mContext, CommunityEntity(), article.id, "浏览记录", "浏览记录-文章", null))
            }
        }
    }
}
