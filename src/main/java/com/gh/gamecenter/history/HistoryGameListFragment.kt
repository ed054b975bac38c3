/*
 * Hosts the browsing-history game list inside the shared ListFragment base, which gets its
 * adapter, view model and layout through the provide and get overrides. Once the view exists, a
 * non-shimmering skeleton placeholder is bound over the list area. The adapter reads
 * mListViewModel when it is built, so it must first be requested after the base class has set the
 * view model.
 */
package com.gh.gamecenter.history

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProviders

import com.ethanhua.skeleton.Skeleton
import com.gh.gamecenter.R
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.baselist.ListFragment
import com.gh.gamecenter.entity.GameEntity

import kotterknife.bindView

@Suppress("LeakingThis")
open class HistoryGameListFragment : ListFragment<GameEntity, HistoryGameListViewModel>() {
    private var adapter: HistoryGameListAdapter? = null
    private val mListSkeleton by bindView<View>(R.id.normal_skeleton)

    override fun provideListAdapter(): ListAdapter<*> = getOrCreateAdapter()

    override fun provideListViewModel(): HistoryGameListViewModel = createViewModel()

    /**
     * Builds the adapter once and caches it, so repeated calls return the same instance.
     */
    protected fun getOrCreateAdapter(): HistoryGameListAdapter = adapter ?: HistoryGameListAdapter(requireContext(), mListViewModel as HistoryGameListViewModel).also { adapter = it }
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        mSkeletonScreen = Skeleton.bind(mListSkeleton)
                .shimmer(false)
                .load(R.layout.skeleton_bling_list_normal)
                .show()
    }

    @Suppress("UNCHECKED_CAST")
    protected fun createViewModel(): HistoryGameListViewModel = ViewModelProviders.of(this, null).get(HistoryGameListViewModel::class.java) as HistoryGameListViewModel

    override fun getLayoutId(): Int = R.layout.list_fragment
}
