/*
 * Shows the video-verify list in a single column, leaving loading to ListFragment and supplying
 * only the adapter, item spacing and layout manager. The adapter is built on first request and
 * reused afterwards, and gets the fragment's context, list view model and entrance.
 */
package com.gh.gamecenter.video.videomanager

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.dpToPx
import com.gh.common.view.FixLinearLayoutManager
import com.gh.common.view.GridSpacingItemDecoration
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.baselist.ListFragment
import com.gh.gamecenter.entity.VideoEntity

class VideoVerifyFragment : ListFragment<VideoEntity, VideoVerifyViewModel>() {

    private var adapter: VideoVerifyAdapter? = null

    override fun provideListAdapter(): ListAdapter<*> = getVideoVerifyAdapter()

    override fun provideItemDecoration(): RecyclerView.ItemDecoration = GridSpacingItemDecoration(1, 0, false, 8f.dpToPx())


    /**
     * 获取视频管理界面的RecyclerViewAdapter
     * */
    protected fun getVideoVerifyAdapter(): VideoVerifyAdapter {
        // Builds the adapter only on the first call, so the view model and entrance in use then
        // stay fixed for the fragment's lifetime.
        if (adapter == null) {
            val requireContext = requireContext()
            // The cast requires the list view model to be a VideoVerifyViewModel, or it throws.
            val mListViewModel = mListViewModel as VideoVerifyViewModel
            // A null entrance is passed on as an empty string.
            val mEntrance = mEntrance ?: ""
            adapter = VideoVerifyAdapter(requireContext, mListViewModel, mEntrance)
        }
        return adapter!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so this layout manager replaces whatever the base class set on the
        // list.
        mListRv.layoutManager = FixLinearLayoutManager(requireContext())
    }



    /*回收*/

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    private var viewCache: HashMap<Any?, Any?>? = null

}
