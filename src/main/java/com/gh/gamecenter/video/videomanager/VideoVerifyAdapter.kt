package com.gh.gamecenter.video.videomanager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.DialogUtils
import com.gh.common.util.DirectUtils
import com.gh.common.util.ImageUtils
import com.gh.common.util.ToastUtils
import com.gh.common.util.dip2px
import com.gh.common.util.getResColor
import com.gh.common.util.showPopupAt
import com.gh.common.view.BugFixedPopupWindow
import com.gh.gamecenter.R
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.databinding.VideoVerifyItemBinding
import com.gh.gamecenter.entity.VideoEntity
import com.gh.gamecenter.video.VideoVerifyItemViewHolder
import com.gh.gamecenter.video.detail.VideoDetailContainerViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Lists videos the user has uploaded with a trailing footer; the status text and menu options
 * depend on the review status.
 */
class VideoVerifyAdapter(
    context: Context,
    private val viewModel: VideoVerifyViewModel,
    private val entrance: String
): ListAdapter<VideoEntity>(context) {
    override fun areItemsTheSame(oldItem: VideoEntity?, newItem: VideoEntity?): Boolean {
        return oldItem?.id == newItem?.id
    }

    override fun getItemViewType(position: Int): Int {
        // the last position is the footer
        return if (position == itemCount - 1) {
            101
        } else {
            100
        }
    }

    /**
     * Footer slot added only when data exists, so N videos give N + 1 items and an empty list
     * gives 0.
     */
    override fun getItemCount() = if (mEntityList.size > 0) mEntityList.size + 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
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
            val paddingTop = if (position == 0) dip2px(8F) else 0
            // itemCount - 2 is the last video row because the footer takes the last position.
            val paddingBottom = if (position == itemCount - 2) dip2px(8F) else 0
            holder.itemView.setPadding(0, paddingTop, 0, paddingBottom)
            val videoEntity = mEntityList[position]
            val binding = holder.binding
            ImageUtils.display(binding.videoPoster, videoEntity.poster)
            binding.videoTitle.text = videoEntity.title
            with(binding.videoStatus) {
                // While pending, an edit under review shows a fixed text; a fresh upload shows an
                // estimated finish time instead.
                if (videoEntity.status == "pending") {
                    setTextColor(getResColor(R.color.text_primary))
                    if (videoEntity.audit == true) {
                        text = "编辑内容审核中"
                    } else {
                        text = "审核中，${formatAuditTime(videoEntity.time.upload)}"
                    }
                } else if (videoEntity.status == "pass") {
                    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                    setTextColor(getResColor(R.color.text_main))
                    // The upload time is held in seconds and multiplied by 1000 to get
                    // milliseconds, so 1600000000 becomes 1600000000000.
                    text = simpleDateFormat.format(videoEntity.time.upload * 1000)
                } else {
                    // Any other status, including fail, gets its text and colour from the shared
                    // holder.
                    VideoVerifyItemViewHolder.applyStatus(this, videoEntity.status)
                }
            }
            holder.itemView.setOnClickListener {
                DirectUtils.directToVideoDetail(
                    mContext,
                    videoEntity.id,
                    VideoDetailContainerViewModel.Location.USER_UPLOADED_VIDEO.value,
                    false,
                    "",
                    entrance,
                    "",
                    "视频投稿-已投稿"
                )
            }
            binding.more.setOnClickListener {
                showMorePopWindow(it, videoEntity)
            }
        } else if (holder is FooterViewHolder) {
            holder.bindState(viewModel, mIsLoading, mIsNetworkError, mIsOver)
        }
    }

    /**
     * Estimate shown while a video is under review: uploads on a weekday add 24 hours and say
     * tomorrow, uploads on Saturday or Sunday add 48 hours and say the day after.
     */
    private fun formatAuditTime(time: Long): String {
        val calendar = Calendar.getInstance()
        calendar.time = Date(time * 1000)
        // The weekday uses the device's default time zone, while the hour below is formatted with
        // SimpleDateFormat's default zone.
        val weekday = calendar.get(Calendar.DAY_OF_WEEK)
        var defaultTime: Long
        defaultTime = run {
            if (weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY) {
                time * 1000 + (3600L * 1000L * 48L )
            } else {
                time * 1000 + (3600L * 1000L * 24L )
            }
        }
        val simpleDateHours = SimpleDateFormat("HH", Locale.CHINA)
        // Only the hour is shown; for a Monday 15:20 upload the text reads tomorrow before 15.
        val hours = simpleDateHours.format(defaultTime)
        return if (weekday != Calendar.SATURDAY && weekday != Calendar.SUNDAY) {
            "预计明天${hours}点前审核完成"
        } else {
            "预计后天${hours}点前审核完成"
        }
    }

    private fun showMorePopWindow(it: View, videoEntity: VideoEntity) {
        val view = LayoutInflater.from(it.context).inflate(R.layout.forum_type_more_popup_window, null)
        val popupWindow = BugFixedPopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val editText = view.findViewById<TextView>(R.id.simpleItemText)
        val lineView = view.findViewById<View>(R.id.line)
        val deleteText = view.findViewById<TextView>(R.id.deleteText)
        val moreLayout = view.findViewById<View>(R.id.moreLayout)
        // Failed videos can only be deleted; pending videos keep both entries, but delete is shown
        // greyed out.
        if (videoEntity.status == "fail") {
            lineView.visibility = View.GONE
            editText.visibility = View.GONE
        } else if (videoEntity.status == "pending") {
            deleteText.setBackgroundColor(getResColor(R.color.text_secondary))
            deleteText.setTextColor(getResColor(R.color.v5_text_disabled))
        }
        editText.setOnClickListener {
            popupWindow.dismiss()
        }
        deleteText.setOnClickListener {
            // Deleting is refused while a video is under review; this check runs on click, so the
            // greyed style is only a visual hint.
            if (videoEntity.status == "pending") {
                ToastUtils.showToast("视频正在审核中")
            } else {
                DialogUtils.createRedPacketDialog(mContext, "提示", "视频删除后不可恢复，确定删除吗？", "确定删除", "暂不删除", object : DialogUtils.ConfirmListener {
                    override fun onConfirm() {
                        viewModel.delete(videoEntity.id)
                    }
                }, null)
            }

            // Closed on every tap, whether the toast or the dialog was shown.
            popupWindow.dismiss()
        }
        popupWindow.isTouchable = true
        popupWindow.isFocusable = true
        popupWindow.showPopupAt(it)
    }
}
