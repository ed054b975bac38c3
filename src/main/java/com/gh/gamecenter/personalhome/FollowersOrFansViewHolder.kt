/*
 * Holds the data binding of one follower or fan row, whose root is the row's view.
 */
package com.gh.gamecenter.personalhome

import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.databinding.FollowersOrFansItemBinding

class FollowersOrFansViewHolder(val binding: FollowersOrFansItemBinding) : RecyclerView.ViewHolder(binding.root)
