/*
 * Holds a bound rating item view and pops up a filter menu beside a TextView. showPopWindow
 * switches the view's right-hand arrow to the up icon, builds one row per option for the given
 * menu type, marks the row equal to selectedValue with the theme colour, and shows the window at
 * the view. Tapping a row dismisses the window before passing that row's text to clickListener.
 * The dismiss listener restores the down arrow, so the arrow resets however the window closes.
 */
package com.gh.gamecenter.gamedetail.rating

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.gh.base.BaseRecyclerViewHolder
import com.gh.common.util.showAtAnchor
import com.gh.common.view.BugFixedPopupWindow
import com.gh.gamecenter.R
import com.gh.gamecenter.databinding.RatingItemBinding

class RatingItemViewHolder(val binding: RatingItemBinding) : BaseRecyclerViewHolder<Any>(binding.root) {

    /**
     * 显示筛选弹窗，并在弹出与关闭时切换右侧箭头。
     * menuType 为 101 时显示排序选项，为 102 时显示评论维度选项。
     */
    fun showPopWindow(view: TextView, menuType: Int, selectedValue: String, clickListener: (String) -> Unit) {
        val nDrawableRight = view.context.resources.getDrawable(R.drawable.ic_tool_arrow_up)
        // setCompoundDrawables draws nothing without bounds, so they are first set to the
        // drawable's own minimum size.
        nDrawableRight.setBounds(0, 0, nDrawableRight.minimumWidth, nDrawableRight.minimumHeight)
        view.setCompoundDrawables(null, null, nDrawableRight, null)

        val filterItems = when (menuType) {
            101 -> {
                arrayListOf("默认", "热门", "最新")
            }
            102 -> {
                arrayListOf("全部评论", "同设备", "1星", "2星", "3星", "4星", "5星")
            }
            else -> {
                // Any menuType other than 101 or 102 throws before a popup is built, after the
                // arrow has already been switched to up.
                throw IllegalArgumentException()
            }
        }

        val popupView = LayoutInflater.from(view.context).inflate(R.layout.layout_community_select, null)
        val popupWindow = BugFixedPopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val container = popupView.findViewById<LinearLayout>(R.id.container)
        filterItems.forEach {
            val itemView = LayoutInflater.from(view.context).inflate(R.layout.layout_community_select_item, container, false)
            container.addView(itemView)

            val itemTextView = itemView.findViewById<TextView>(R.id.text_item)
            itemTextView.text = it
            // Rows are matched by exact text, so a selectedValue that is not in the list leaves
            // every row in the title colour.
            itemTextView.setTextColor(ContextCompat.getColor(view.context, if (it == selectedValue) R.color.theme_font else R.color.text_title))
            itemView.setOnClickListener { _ ->
                popupWindow.dismiss()
                clickListener.invoke(it)
            }
        }

        popupWindow.setOnDismissListener {
            val endDrawableRight = view.context.resources.getDrawable(R.drawable.ic_tool_arrow_down)
            endDrawableRight.setBounds(0, 0, endDrawableRight.minimumWidth, endDrawableRight.minimumHeight)
            view.setCompoundDrawables(null, null, endDrawableRight, null)
        }
        popupWindow.isTouchable = true
        popupWindow.isFocusable = true
        popupWindow.showAtAnchor(view)
    }

    companion object
}
