/*
 * Fetches a list of selectable entries from the API once, when the adapter is built, and shows
 * each one as a tappable row. The request runs on the io scheduler and delivers on the main
 * thread. A non-null response hides the progress bar, replaces the list with what
 * CommunityHelper.getSelectList returns, and redraws it. Until then getItemCount is zero. Tapping
 * a row hands that row's entity to the callback.
 */
package com.gh.gamecenter.qa.article.edit

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.CommunityHelper
import com.gh.common.util.UrlFilterUtils
import com.gh.gamecenter.R
import com.gh.gamecenter.qa.entity.CommunitySelectEntity
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.suggest.SelectGameViewHolder
import com.fenrovio.assistant.HaloApp
import com.lightgame.adapter.BaseRecyclerAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ArticleSelectGameAdapter(context: Context, loading: ProgressBar, private val callback: (entity: CommunitySelectEntity) -> Unit) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    private val entities = arrayListOf<CommunitySelectEntity>()

    init {
        // The query passes the app channel and a status filter of "opened".
        RetrofitManager.getInstance(mContext).api
                .getAskGameSelect(HaloApp.getInstance().channel, UrlFilterUtils.getFilterQuery("status", "opened"), 1, 1000)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<List<CommunitySelectEntity>>() {
                    override fun onResponse(response: List<CommunitySelectEntity>?) {
                        // On a null response the progress bar stays visible and the list keeps its
                        // previous contents.
                        if (response != null) {
                            loading.visibility = View.GONE
                            val list = CommunityHelper.getSelectList(response)
                            // Clearing first makes the list mirror the latest response instead of
                            // appending to it.
                            entities.clear()
                            entities.addAll(list)
                            notifyDataSetChanged()
                        }
                    }
                })
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates SelectGameViewHolder.
        bindGame(holder as SelectGameViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createGameViewHolder(parent, viewType)
    }

    fun createGameViewHolder(parent: ViewGroup?, viewType: Int): SelectGameViewHolder {
        val view = mLayoutInflater.inflate(R.layout.item_game_select, parent, false)
        return SelectGameViewHolder(view)
    }

    override fun getItemCount(): Int {
        return entities.size
    }

    fun bindGame(holder: SelectGameViewHolder, position: Int) {
        val entity = entities[position]
        holder.gameIcon.displayGameIcon(entity.game.rawIconIfExisted, entity.game.iconSubscript)
        holder.gameName.text = entity.name
        // The listener captures the entity at bind time, so a recycled holder gets a fresh
        // listener for its new row.
        holder.itemView.setOnClickListener { callback.invoke(entity) }
    }
}
