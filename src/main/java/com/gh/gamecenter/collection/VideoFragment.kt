/*
 * Lists the videos from the local video history table one page at a time, in rows that open the
 * video detail on tap. HistoryListAdapter, which the community article history shares, draws a row
 * for each item. It then adds a footer that reports the load state.
 */
package com.gh.gamecenter.collection

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.DirectUtils
import com.gh.gamecenter.R
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.baselist.ListFragment
import com.gh.gamecenter.baselist.ListViewModel
import com.gh.gamecenter.baselist.NormalListViewModel
import com.gh.gamecenter.databinding.VideoNewItemBinding
import com.gh.gamecenter.entity.MyVideoEntity
import com.gh.gamecenter.room.AppDatabase
import com.gh.gamecenter.video.detail.VideoDetailContainerViewModel
import io.reactivex.Observable

/**
 * The videos the user watched on this device (the video history of gh-db), newest first; a tap
 * opens the video.
 */
class VideoFragment : ListFragment<MyVideoEntity, NormalListViewModel<MyVideoEntity>>() {

    enum class VideoStyle(val value: String) {
        BROWSING_HISTORY("browsing_history")
    }

    /**
     * Cached for the same reason as in the community article list: provideListAdapter returns the
     * adapter it first built.
     */
    private var mAdapter: HistoryListAdapter<MyVideoEntity>? = null

    override fun provideListAdapter(): ListAdapter<*> =
            mAdapter ?: HistoryListAdapter<MyVideoEntity>(requireContext(), R.layout.video_new_item) { view, video ->
                VideoNewItemBinding.bind(view).apply {
                    setVideo(video)
                    executePendingBindings()
                }
                view.setOnClickListener {
                    DirectUtils.directToVideoDetail(view.context, video.id, VideoDetailContainerViewModel.Location.SINGLE_VIDEO.value,
                            false, "", "浏览记录", "", "浏览记录-视频")
                }
            }.also { mAdapter = it }

    /**
     * The query takes PAGE_SIZE rows after skipping (page - 1) times PAGE_SIZE. With a page size
     * of 20, page 3 skips 40 rows and takes the next 20.
     */
    override fun provideDataObservable(page: Int): Observable<List<MyVideoEntity>> =
            AppDatabase.getInstance(requireContext()).videoHistoryDao()
                    .getVideoHistory(ListViewModel.PAGE_SIZE, (page - 1) * ListViewModel.PAGE_SIZE)
                    .toObservable()
}

/** A history list: one row layout, bound by [bind], and the list footer. */
internal class HistoryListAdapter<T>(context: Context, private val layout: Int,
                                     private val bind: (View, T) -> Unit) : ListAdapter<T>(context) {

    /**
     * The last position is the footer, type 101, and every other row is type 100.
     */
    override fun getItemViewType(position: Int) = if (position == itemCount - 1) 101 else 100

    /**
     * One extra position holds the footer. With no items the count is 0, so a footer never shows
     * alone.
     */
    override fun getItemCount() = if (mEntityList.isNullOrEmpty()) 0 else mEntityList.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            if (viewType == 101) {
                FooterViewHolder(mLayoutInflater.inflate(R.layout.footer_list_normal, parent, false))
            } else {
                object : RecyclerView.ViewHolder(mLayoutInflater.inflate(layout, parent, false)) {}
            }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FooterViewHolder) {
            // The footer shows loading, network error or end of list from the adapter's flags.
            holder.setStateWithHint(mIsLoading, mIsNetworkError, mIsOver, R.string.load_over_hint)
            return
        }
        // Item rows take their entity by position, which stays below the list size because the
        // footer holds the last position.
        bind(holder.itemView, mEntityList[position])
    }
}
