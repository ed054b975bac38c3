/*
 * Shows one user's follow or fan list by connecting a FollowersOrFansViewModel, built from the
 * fragment arguments, to a FollowersOrFansAdapter.
 */
package com.gh.gamecenter.personalhome

import androidx.lifecycle.ViewModelProviders
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.baselist.ListFragment
import com.gh.gamecenter.entity.FollowersOrFansEntity

/**
 * A user's follows or fans (arguments userId and type "followers" or "fans").
 */
class FollowersOrFansFragment : ListFragment<FollowersOrFansEntity, FollowersOrFansViewModel>() {

    override fun provideListViewModel(): FollowersOrFansViewModel {
        val args = requireArguments()
        // Missing arguments fall back to an empty user id and to type followers, so a bundle
        // without a type lists follows rather than fans.
        val factory = FollowersOrFansViewModel.Factory(requireActivity().application,
                args.getString("userId") ?: "", args.getString("type") ?: "followers")
        return ViewModelProviders.of(this, factory).get(FollowersOrFansViewModel::class.java)
    }

    override fun provideListAdapter(): ListAdapter<*> {
        return FollowersOrFansAdapter(requireContext(), mListViewModel, mEntrance ?: "")
    }
}
