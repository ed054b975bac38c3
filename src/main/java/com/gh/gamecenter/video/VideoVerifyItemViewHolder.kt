/*
 * Holds the bound layout for a video review item, and its companion turns a review status string
 * into label text and a text color on a TextView.
 */
package com.gh.gamecenter.video

import android.widget.TextView
import com.gh.base.BaseRecyclerViewHolder
import com.gh.common.util.toColor
import com.gh.gamecenter.R
import com.gh.gamecenter.databinding.VideoVerifyItemBinding

class VideoVerifyItemViewHolder(val binding: VideoVerifyItemBinding) : BaseRecyclerViewHolder<Any>(binding.root) {
    companion object {
        /**
         * Only "pending", "pass" and "fail" get a label and a color. Any other value, including an
         * empty string, clears the text and leaves the previous text color in place.
         */
        fun applyStatus(videoStatus: TextView, status: String) {
            when (status) {
                "pending" -> {
                    videoStatus.setTextColor(toColor(R.color.theme_font))
                    videoStatus.text = "审核中"
                }
                "pass" -> {
                    videoStatus.setTextColor(toColor(R.color.primary))
                    videoStatus.text = "已通过"
                }
                "fail" -> {
                    videoStatus.setTextColor(toColor(R.color.text_fail))
                    videoStatus.text = "未通过"
                }
                else -> videoStatus.text = ""
            }
        }
    }
}
