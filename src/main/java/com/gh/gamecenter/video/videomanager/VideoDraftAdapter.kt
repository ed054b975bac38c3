package com.gh.gamecenter.video.videomanager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.DialogUtils
import com.gh.common.util.ImageUtils
import com.gh.common.util.dip2px
import com.gh.common.util.getResColor
import com.gh.common.util.showPopupAt
import com.gh.common.view.BugFixedPopupWindow
import com.gh.gamecenter.R
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.databinding.VideoVerifyItemBinding
import com.gh.gamecenter.entity.VideoDraftEntity
import com.gh.gamecenter.video.VideoVerifyItemViewHolder

/**
 * Lists the user's video drafts with a trailing footer row; deleting a draft is handed to
 * draftViewModel once the user confirms in the dialog.
 */
class VideoDraftAdapter(
    context: Context,
    private val draftViewModel: VideoDraftViewModel,
    private val entrance: String
) : ListAdapter<VideoDraftEntity>(context) {

    private val draftTitle = "草稿箱"

    override fun areItemsTheSame(oldItem: VideoDraftEntity?, newItem: VideoDraftEntity?): Boolean {
        return oldItem?.id == newItem?.id
    }

    /**
     * The footer is told apart only by position, so this must stay consistent with getItemCount
     * adding exactly one trailing slot.
     */
    override fun getItemViewType(position: Int): Int {
        // the last position is the footer
        return if (position == itemCount - 1) {
            101
        } else {
            100
        }
    }

    /**
     * One extra slot for the footer, but only when data exists: an empty list shows no footer at
     * all, so 3 drafts give 4 items and 0 drafts give 0.
     */
    override fun getItemCount() = if (mEntityList.size > 0) mEntityList.size + 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than 101 is treated as a draft row, so a new view type must be branched
        // on before this check.
        return if (viewType != 101) {
            val view = mLayoutInflater.inflate(R.layout.video_verify_item, parent, false)
            VideoVerifyItemViewHolder(VideoVerifyItemBinding.bind(view))
        } else {
            val footerView = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
            FooterViewHolder(footerView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VideoVerifyItemViewHolder) {
            // Only the first and last data rows get an 8dp outer padding; itemCount - 2 is the
            // last data row because the footer takes itemCount - 1.
            val paddingTop = if (position == 0) dip2px(8F) else 0
            val paddingBottom = if (position == itemCount - 2) dip2px(8F) else 0
            // Padding is set on every bind, including zero, so a recycled holder never keeps
            // padding from an earlier edge position.
            holder.itemView.setPadding(0, paddingTop, 0, paddingBottom)
            val videoEntity = mEntityList[position]
            val binding = holder.binding
            ImageUtils.display(binding.videoPoster, videoEntity.poster)
            // The layout is shared with uploaded videos, so the status text, colour and size are
            // reset here on every bind.
            with(binding.videoStatus) {
                setTextColor(getResColor(R.color.text_subtitle))
                setTextSize(12F)
                text = "继续上传"
            }
            // An empty title shows a placeholder instead of a blank line.
            binding.videoTitle.text = if (videoEntity.title.isEmpty()) "标题为空" else videoEntity.title
            binding.more.setOnClickListener {
                showMorePopWindow(it, videoEntity)
            }
        } else if (holder is FooterViewHolder) {
            holder.bindState(draftViewModel, mIsLoading, mIsNetworkError, mIsOver)
        }
    }

    private fun showMorePopWindow(it: View, videoEntity: VideoDraftEntity) {
        val view = LayoutInflater.from(it.context).inflate(R.layout.forum_type_more_popup_window, null)
        val popupWindow = BugFixedPopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val editText = view.findViewById<TextView>(R.id.simpleItemText)
        val lineView = view.findViewById<View>(R.id.line)
        val deleteText = view.findViewById<TextView>(R.id.deleteText)
        // Drafts only offer delete, so the edit entry and its divider are hidden.
        lineView.visibility = View.GONE
        editText.visibility = View.GONE
        deleteText.setOnClickListener {
            DialogUtils.createRedPacketDialog(mContext, "删除草稿", "确定要删除视频草稿吗？删除之后不可恢复", "确定删除", "暂时不了", object : DialogUtils.ConfirmListener {
                override fun onConfirm() {
                   draftViewModel.delete(videoEntity.id)
                }
            }, null)
            // The popup closes right away while the dialog stays open; deletion happens only on
            // confirm.
            popupWindow.dismiss()
        }
        popupWindow.isTouchable = true
        popupWindow.isFocusable = true
        popupWindow.showPopupAt(it)
    }

}
