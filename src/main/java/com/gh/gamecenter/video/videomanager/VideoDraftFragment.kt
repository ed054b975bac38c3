package com.gh.gamecenter.video.videomanager

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.dip2px
import com.gh.common.view.FixLinearLayoutManager
import com.gh.common.view.GridSpacingItemDecoration
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.baselist.ListFragment
import com.gh.gamecenter.entity.VideoDraftEntity

/**
 * Draft tab of the video manager, backed by VideoDraftViewModel through the shared list fragment.
 */
class VideoDraftFragment : ListFragment<VideoDraftEntity, VideoDraftViewModel>() {

    private var adapter: VideoDraftAdapter? = null

    override fun provideListAdapter(): ListAdapter<VideoDraftEntity> {
        return getDraftAdapter()
    }

    override fun provideItemDecoration(): RecyclerView.ItemDecoration {
        return GridSpacingItemDecoration(1, 0, false, dip2px(8F))
    }

    /**
     * Builds the adapter once and reuses it on later calls; the view model and entrance must
     * already be set when this first runs.
     */
    protected fun getDraftAdapter(): VideoDraftAdapter {
        if (adapter == null) {
            adapter = VideoDraftAdapter(requireContext(), mListViewModel, mEntrance ?: "")
        }
        return adapter!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Replaces the layout manager after the base class has set up the list.
        mListRv.layoutManager = FixLinearLayoutManager(requireContext())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
