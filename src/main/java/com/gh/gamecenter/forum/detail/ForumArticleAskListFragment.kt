/*
 * Feeds a ListFragment with one forum tab: provideDataObservable picks the API call by path, and
 * the base list hands each page's items to ForumArticleAskAdapter, which picks a row kind from
 * each item's class and appends a footer row. changeFilter replaces the sort key held in sort and
 * reloads, so later pages come in the new order.
 */
package com.gh.gamecenter.forum.detail

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.R
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.baselist.ListFragment
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.baselist.NormalListViewModel
import com.gh.gamecenter.databinding.CommunityQuestionItemBinding
import com.gh.gamecenter.entity.CommunityEntity
import com.gh.gamecenter.qa.answer.BaseAnswerOrArticleItemViewHolder
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity
import com.gh.gamecenter.qa.entity.ArticleEntity
import com.gh.gamecenter.qa.entity.Questions
import com.gh.gamecenter.qa.questions.CommunityQuestionViewHolder
import com.gh.gamecenter.qa.questions.detail.QuestionsDetailActivity
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.Observable

/**
 * One tab of a forum: its posts (path 全部, sorted by the filter; 精华 the essence ones) or its
 * questions (问答). Arguments: entrance, path, bbs_id.
 */
class ForumArticleAskListFragment : ListFragment<Any, NormalListViewModel<Any>>() {

    /**
     * Built once on first request and then reused, so the list always works with one adapter.
     */
    private var mAdapter: ForumArticleAskAdapter? = null
    /**
     * Sort key sent with post requests; it starts in last-reply order and only changeFilter
     * changes it. The 问答 tab does not use it.
     */
    private var sort = "time.reply"

    /**
     * Read from the arguments on each access; a missing path falls back to 全部.
     */
    private val path: String get() = arguments?.getString("path") ?: "全部"
    private val bbsId: String get() = arguments?.getString("bbs_id") ?: ""

    override fun provideListAdapter(): ListAdapter<*> {
        if (mAdapter == null) mAdapter = ForumArticleAskAdapter(requireContext())
        return mAdapter!!
    }

    /**
     * Each map only widens the page to List<Any>, letting questions and articles share the one
     * list type.
     */
    override fun provideDataObservable(page: Int): Observable<List<Any>> {
        val api = RetrofitManager.getInstance(requireContext()).api
        // Any path but 问答 and 精华, including the default 全部, loads all posts with no filter.
        return when (path) {
            "问答" -> api.getForumQuestions(bbsId, page).map { it as List<Any> }
            "精华" -> api.getForumArticles(bbsId, "type:essence", sort, page).map { it as List<Any> }
            else -> api.getForumArticles(bbsId, null, sort, page).map { it as List<Any> }
        }
    }

    /** 最新发布 sorts the posts by their creation, 最新回复 by their last reply; the list reloads. */
    fun changeFilter(filter: String) {
        // Any label other than 最新发布 selects reply order.
        sort = if (filter == "最新发布") "time.create" else "time.reply"
        // The safe call skips loading when the view model is absent; the new sort is still kept
        // for the next load.
        mListViewModel?.load(LoadType.REFRESH)
    }

    override fun onListClick(view: View, position: Int, data: Any?) {
        // Only a tap on the error view retries, and only after a network error.
        if (view.id == R.id.status_exception && mAdapter?.isNetworkError == true) {
            mListViewModel.load(LoadType.RETRY)
        }
    }

    inner class ForumArticleAskAdapter(context: Context) : ListAdapter<Any>(context) {

        /**
         * The footer test comes first, so the extra last position never indexes mEntityList; e.g.
         * with 20 items, position 20 gives 101, the footer.
         */
        override fun getItemViewType(position: Int): Int = when {
            position == itemCount - 1 -> 101
            mEntityList[position] is Questions -> 102
            else -> 100
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
            101 -> FooterViewHolder(mLayoutInflater.inflate(R.layout.state_footer, parent, false), this@ForumArticleAskListFragment)
            102 -> CommunityQuestionViewHolder(CommunityQuestionItemBinding.bind(
                    mLayoutInflater.inflate(R.layout.community_question_item, parent, false)))
            else -> BaseAnswerOrArticleItemViewHolder(mLayoutInflater.inflate(R.layout.forum_article_ask_item, parent, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val entrance = "论坛详情+($path)"
            when (holder) {
                is FooterViewHolder -> holder.setStateWithHint(mIsLoading, mIsNetworkError, mIsOver, R.string.footer_load_over)
                is CommunityQuestionViewHolder -> {
                    // getItemViewType gave 102 only for a Questions item at this position, so the
                    // cast matches.
                    val question = mEntityList[position] as Questions
                    holder.bindQuestion(question, entrance, path)
                    holder.itemView.setOnClickListener {
                        mContext.startActivity(QuestionsDetailActivity.getIntent(mContext, question.id, entrance, path))
                    }
                }
                is BaseAnswerOrArticleItemViewHolder -> {
                    // Every other row is read as an article, so the data must hold only Questions
                    // and ArticleEntity items.
                    val article = mEntityList[position] as ArticleEntity
                    holder.itemView.findViewById<TextView>(R.id.title).text = article.title
                    holder.itemView.findViewById<TextView>(R.id.brief).text = article.brief
                    (holder.forumName as TextView).text = article.bbs.name
                    holder.bindArticle(article, entrance)
                    holder.itemView.setOnClickListener {
                        mContext.startActivity(ArticleDetailActivity.getIntent(mContext, CommunityEntity(article.community.id,
                                article.community.name), article.id, entrance, path, null))
                    }
                }
            }
        }

        /**
         * An empty list shows no rows at all, not even the footer; otherwise one row is added
         * after the items.
         */
        override fun getItemCount(): Int = if (mEntityList.isEmpty()) 0 else mEntityList.size + 1
    }
}
