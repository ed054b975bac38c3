/*
 * Pages a list of followers or fans and appends one footer row that shows the loading state. Each
 * user row shows an avatar, a badge and a follow button. Tapping follow asks the ViewModel to
 * toggle following for that position, and unfollowing first needs a confirmation dialog. Tapping
 * the row opens that user's home, and tapping the badge opens a badge dialog that leads to the
 * user's badge wall. Items are matched by id and compared by equals.
 */
package com.gh.gamecenter.personalhome

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.DialogUtils
import com.gh.common.util.DirectUtils
import com.gh.common.util.ImageUtils
import com.gh.common.util.getResColor
import com.gh.common.util.ifPlatformLoggedIn
import com.gh.gamecenter.R
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.databinding.FollowersOrFansItemBinding
import com.gh.gamecenter.entity.FollowersOrFansEntity
import com.gh.gamecenter.manager.UserManager

class FollowersOrFansAdapter(context: Context, val mViewModel: FollowersOrFansViewModel, val entrance: String) : ListAdapter<FollowersOrFansEntity>(context) {

    /**
     * Optional callback that runs when the badge dialog is confirmed, before the adapter moves on
     * to the badge wall.
     */
    var badgeListener: ((FollowersOrFansEntity) -> Unit)? = null

    override fun areItemsTheSame(left: FollowersOrFansEntity?, right: FollowersOrFansEntity?): Boolean {
        return left?.id == right?.id
    }

    override fun areContentsTheSame(left: FollowersOrFansEntity?, right: FollowersOrFansEntity?): Boolean {
        return left == right
    }

    override fun getItemViewType(position: Int): Int {
        // The last position is always the footer. For example, with three users itemCount is 4, so
        // position 3 gets type 101 and positions 0 to 2 get type 100.
        if (position == itemCount - 1) {
            return 101
        }
        return 100
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType != 101) {
            val itemView = mLayoutInflater.inflate(R.layout.followers_or_fans_item, parent, false)
            val binding = FollowersOrFansItemBinding.bind(itemView)
            FollowersOrFansViewHolder(binding)
        } else { // footer
            val itemView = mLayoutInflater.inflate(R.layout.footer_recyclerview_zone, parent, false)
            FooterViewHolder(itemView)
        }
    }

    override fun getItemCount(): Int {
        // A null or empty list gives zero rows, so the footer never shows on its own.
        return if (mEntityList != null && !mEntityList.isEmpty()) {
            mEntityList.size + 1
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FollowersOrFansViewHolder) {
            // The footer is last, so user rows at positions 0 to size-1 index mEntityList
            // directly.
            val entity = mEntityList[position]
            holder.binding.entity = entity

            // Divider
            val divider = holder.binding.divider
            // The first row hides its divider, so dividers only appear between rows.
            if (position == 0) {
                divider.visibility = View.GONE
            } else {
                divider.visibility = View.VISIBLE
            }

            // Avatar
            holder.binding.avatar.display(entity.border, entity.icon, entity.auth.icon)

            // Follow
            val follow = holder.binding.follow
            // The current user's own row shows the profile label, and the click handler below
            // ignores taps on it.
            if (entity.id == UserManager.getInstance().userId) {
                follow.setText(R.string.profile_me)
                follow.setTextColor(ContextCompat.getColor(mContext, R.color.title))
            } else {
                // For other users, follow state comes from entity.me, which must be present for
                // these rows.
                if (entity.me?.isFollower!!) {
                    follow.setText(R.string.followed)
                    follow.setTextColor(ContextCompat.getColor(mContext, R.color.title))
                } else {
                    follow.setText(R.string.follow)
                    follow.setTextColor(getResColor(R.color.primary_theme))
                }
            }

            // The toggle runs inside ifPlatformLoggedIn, which is given a label string naming this
            // button.
            follow.setOnClickListener {
                ifPlatformLoggedIn(mContext, "个人主页-粉丝-[关注]") {
                    if (entity.id != UserManager.getInstance().userId) {
                        if (entity.me?.isFollower!!) {
                            // Unfollowing only happens after the dialog is confirmed, while
                            // following happens at once.
                            DialogUtils.createRedPacketDialog(mContext, "取消关注", "确定要取消关注 ${entity.name} 吗？", "确定取消", "暂不取消",
                                object : DialogUtils.ConfirmListener {
                                    override fun onConfirm() {
                                        // Passes the opposite of the current state along with the
                                        // row position, so the ViewModel knows the target state
                                        // and which row to update.
                                        mViewModel.changeFollowing(!(entity.me.isFollower), entity.id, position)
                                    }
                                }, null)
                        } else {
                            mViewModel.changeFollowing(!(entity.me.isFollower), entity.id, position)
                        }
                    }
                }
            }
            // The row tap opens the user's home, passing the entrance given to the adapter.
            holder.itemView.setOnClickListener {
                DirectUtils.directToUserHome(mContext, entity.id, entrance, "个人主页-粉丝及关注页面")
            }

            // Badge
            if (entity.badge != null) {
                holder.binding.sdvUserBadge.visibility = View.VISIBLE
                ImageUtils.display(holder.binding.sdvUserBadge, entity.badge.icon)
            } else {
                holder.binding.sdvUserBadge.visibility = View.GONE
            }

            // The listener is set even when there is no badge, but the view is then GONE and
            // cannot be tapped.
            holder.binding.sdvUserBadge.setOnClickListener {
                DialogUtils.showBadgeDialog(mContext, entity.badge, object : DialogUtils.ConfirmListener {
                    override fun onConfirm() {
                        badgeListener?.invoke(entity)

                        DirectUtils.directToBadgeWall(mContext, entity.id, entity.name, entity.icon)
                    }
                })
            }
        } else if (holder is FooterViewHolder) {
            // The footer's look is chosen from the loading, network error and end-of-list flags.
            holder.bindState(mViewModel, mIsLoading, mIsNetworkError, mIsOver)
        }
    }

}
