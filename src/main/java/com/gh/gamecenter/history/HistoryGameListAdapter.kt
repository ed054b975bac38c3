/*
 * Shows the browsing-history game list: each game row binds a GameEntity from mEntityList to a
 * data-bound item view, opens the game's detail page on tap and wires up the download button. A
 * long press asks for confirmation, then passes the game to the view model's deleteGame. One
 * footer row follows the games and reflects the inherited loading, network-error and finished
 * flags. Tapping the footer after a network error asks the same view model to retry loading.
 */
package com.gh.gamecenter.history

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.gh.common.util.DialogHelper
import com.gh.common.util.DownloadItemUtils
import com.gh.common.util.StringUtils
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.R
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.adapter.viewholder.GameViewHolder
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.databinding.GameItemBinding
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.game.GameItemViewHolder

class HistoryGameListAdapter(context: Context, private val mViewModel: HistoryGameListViewModel) : ListAdapter<GameEntity>(context) {

    /**
     * Rows match by id alone, so a game whose other fields changed counts as the same row.
     */
    override fun areItemsTheSame(oldItem: GameEntity?, newItem: GameEntity?): Boolean {
        return oldItem?.id == newItem?.id
    }

    // The last position holds the footer (101), every other one a game item (2)
    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1) 101 else 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            // Any type other than 2 gets the footer, so 101 lands here.
            viewType != 2 -> FooterViewHolder(mLayoutInflater.inflate(R.layout.footer_list_normal, parent, false))
            else -> GameItemViewHolder(GameItemBinding.bind(mLayoutInflater.inflate(R.layout.game_item, parent, false)))
        }
    }

    override fun getItemCount(): Int {
        // A null or empty list yields no rows at all, so no footer shows before data arrives.
        // Otherwise there is one extra row: 3 games give 4 rows, with the footer at position 3.
        if (mEntityList.isNullOrEmpty()) return 0
        return mEntityList.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is GameItemViewHolder -> {
                // The footer takes the last position, so here position is always below
                // mEntityList.size.
                val data = mEntityList[position]
                holder.binding.setGame(data)
                holder.bindGame(data)
                holder.binding.executePendingBindings()

                holder.itemView.setOnClickListener {
                    GameDetailActivity.launchWithId(mContext, data.id, "(浏览记录:游戏)")
                }

                // Passes the row position, this adapter and the browsing-history source labels
                // along with the button and game.
                DownloadItemUtils.bindClickListener(mContext, holder.binding.downloadBtn, data, position, this, "(浏览记录:游戏)",
                        StringUtils.buildString("浏览记录", ":", data.name))
                // Wraps the same binding in a GameViewHolder, the type this helper takes.
                DownloadItemUtils.showViewButton(GameViewHolder(holder.binding))

                holder.itemView.setOnLongClickListener {
                    val context = holder.binding.root.context
                    // Only the confirm callback deletes. Cancel passes null, so dismissing changes
                    // nothing.
                    DialogHelper.showDialog(context, "删除记录", "删除浏览记录将不可恢复，确定删除吗？", "确定", "取消", {
                        mViewModel.deleteGame(data)
                    }, null, false, "", "")

                    // Returning true consumes the long press, so the tap listener does not also
                    // open the detail page.
                    true
                }
            }

            is FooterViewHolder -> {
                holder.resetPadding()
                holder.setStateWithHint(mIsLoading, mIsNetworkError, mIsOver, R.string.load_over_hint)

                holder.itemView.setOnClickListener {
                    // Taps do nothing unless the last load failed on the network.
                    if (mIsNetworkError) mViewModel.load(LoadType.RETRY)
                }
            }
        }
    }
}
