/*
 * Shows videos as a vertical pager, one snapped page per swipe, starting at the video named in the
 * arguments. onViewCreated wires up the list, the adapter and the ViewModel, observes the loaded
 * list, and asks for a load only when the ViewModel holds none. Download buttons are refreshed
 * after layout, when scrolling stops and on resume. While the fragment is resumed, download
 * changes reach the adapter through dataWatcher, and delete events arrive through EventBus.
 */
package com.gh.gamecenter.video.detail

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.io
import com.gh.common.util.observeNonNull
import com.gh.download.DownloadManager
import com.gh.gamecenter.R
import com.gh.gamecenter.entity.MyVideoEntity
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.normal.NormalFragment
import com.gh.gamecenter.room.AppDatabase
import com.lightgame.download.DataWatcher
import com.lightgame.download.DownloadEntity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** The pager of videos, one full-screen page each, opened at the chosen video. */
class VideoDetailContainerFragment : NormalFragment() {

    private lateinit var mViewModel: VideoDetailContainerViewModel
    private lateinit var mAdapter: VideoAdapter
    lateinit var videoList: RecyclerView

    /**
     * Passes every download change to the adapter; it is registered only between onResume and
     * onPause.
     */
    private val dataWatcher = object : DataWatcher() {
        override fun onDataChanged(downloadEntity: DownloadEntity) {
            mAdapter.refreshDownload(downloadEntity)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_video_detail_container

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments ?: Bundle()
        // The ViewModel is scoped to this fragment, so its list survives configuration changes,
        // and the check further down then skips a second load.
        mViewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application))
                .get(VideoDetailContainerViewModel::class.java)
        // A missing entrance or path becomes an empty string.
        mViewModel.entrance = args.getString("entrance") ?: ""
        mViewModel.path = args.getString("path") ?: ""
        videoList = view.findViewById(R.id.video_list)
        videoList.layoutManager = LinearLayoutManager(requireContext())
        // With a vertical LinearLayoutManager, PagerSnapHelper settles the list on one whole page
        // after each fling.
        PagerSnapHelper().attachToRecyclerView(videoList)
        videoList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) refreshButtons()
            }
        })
        mAdapter = VideoAdapter(requireContext(), videoList, mViewModel)
        videoList.adapter = mAdapter
        val videoId = args.getString("videoId") ?: ""
        mViewModel.videoList.observeNonNull(viewLifecycleOwner) { list ->
            mAdapter.videoList = ArrayList(list)
            mAdapter.notifyDataSetChanged()
            // If videoId is at index 3, the list scrolls there and video 3 is recorded in history.
            // At index 0 no scroll is needed. If the id isn't found, the index is -1, so there is
            // no scroll and maxOf turns it into 0, recording the first video. An empty list
            // records nothing.
            val position = list.indexOfFirst { it.id == videoId }
            if (position > 0) videoList.scrollToPosition(position)
            list.getOrNull(maxOf(position, 0))?.let { video ->
                val history = AppDatabase.getInstance(requireContext()).videoHistoryDao()
                // The history row copies the video's fields and is stamped with the current time
                // in milliseconds; the insert runs inside io.
                io {
                    history.addVideo(MyVideoEntity(title = video.title, poster = video.poster, user = video.user, id = video.id,
                            url = video.url, status = video.status, time = System.currentTimeMillis()))
                }
            }
            // The pages are laid out on the next pass; their game buttons are set after it.
            videoList.post { refreshButtons() }
        }
        // Each load failure shows a toast.
        mViewModel.loadFailed.observeNonNull(viewLifecycleOwner) { toast("加载失败，请检查网络状态") }
        // A load happens only when the ViewModel has no list yet, and the location defaults to the
        // value of SINGLE_VIDEO.
        if (mViewModel.videoList.value == null) {
            mViewModel.load(videoId, args.getString("location") ?: VideoDetailContainerViewModel.Location.SINGLE_VIDEO.value)
        }
    }

    private fun refreshButtons() {
        // Refreshes every item by index, visible or not.
        for (i in 0 until mAdapter.itemCount) mAdapter.refreshItem(i)
    }

    override fun onResume() {
        super.onResume()
        DownloadManager.getInstance(requireContext()).addObserver(dataWatcher)
        // mAdapter is lateinit, so this check avoids an UninitializedPropertyAccessException if
        // resume comes before the adapter exists.
        if (::mAdapter.isInitialized) refreshButtons()
    }

    override fun onPause() {
        super.onPause()
        // This removal pairs with the add in onResume, so no download changes are forwarded while
        // the fragment is paused.
        DownloadManager.getInstance(requireContext()).removeObserver(dataWatcher)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(status: EBDownloadStatus) {
        // Only "delete" statuses go to the adapter; other statuses are ignored here.
        if ("delete" == status.status) mAdapter.onDownloadStatus(status)
    }
}
