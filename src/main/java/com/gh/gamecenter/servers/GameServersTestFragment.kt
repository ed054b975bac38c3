/*
 * Shows two filter headers above a child GameServersContentFragment and sends the chosen filters
 * down to it. Each header opens a drop-down PopupWindow. A choice stores its value in time or
 * testType, and the pair is passed on through setFilters, always with null for the first two
 * arguments. onViewCreated must run before any header click or resetState, because both of those
 * reach mContentFragment. The dismiss listeners read the same two fields to decide whether a
 * header keeps the theme colour.
 */
package com.gh.gamecenter.servers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import com.gh.base.fragment.BaseFragment
import com.gh.common.util.MtaHelper
import com.gh.common.util.getColor
import com.gh.common.view.DrawableView
import com.gh.gamecenter.R

import kotterknife.bindView

class GameServersTestFragment : BaseFragment<Any>() {

    /**
     * Holds the label of the last time choice, or null while nothing has been picked. The time
     * popup's dismiss listener reads it to choose the header colour.
     */
    private var time: String? = null
    /**
     * Holds the current status filter. The status popup highlights the option that matches it, and
     * its dismiss listener resets the header colour only while it equals the default "开测".
     */
    private var testType = "开测"

    /**
     * Assigned in onViewCreated. Any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mContentFragment: GameServersContentFragment

    override fun getLayoutId(): Int {
        return R.layout.fragment_vessels_ticket
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mServersTime.text = "开测时间"
        mServersStatus.text = "测试状态"

        mServersTime.setOnClickListener {
            // The time header is relabelled inside the popup itself, so this callback only stores
            // the value and refreshes the list.
            showServersTimePopupWindow(it as CheckedTextView) { timeText ->
                time = timeText
                mContentFragment.setFilters(null, null, testType, time)
            }
        }
        mServersStatus.setOnClickListener {
            // Type and name arrive as the same string from every option, so the header simply
            // shows the chosen type.
            showServersStatusPopupWindow(it as CheckedTextView) { type, name ->
                mServersStatus.text = name
                testType = type
                mContentFragment.setFilters(null, null, testType, time)
            }
        }

        // The initial type comes from testType, which is "开测" when the view is first created.
        val contentFragmentArguments = Bundle().apply {
            putString("type", testType)
            putString("entrance", "(开服表:开测)")
        }

        // A child already registered under the class-name tag, for example after the view is
        // recreated, is reused instead of building a second instance.
        val localContentFragment = childFragmentManager.findFragmentByTag(GameServersContentFragment::class.java.simpleName)
        mContentFragment = if (localContentFragment is GameServersContentFragment) localContentFragment else GameServersContentFragment()
        mContentFragment.arguments = contentFragmentArguments

        // Replacing under the same tag keeps findFragmentByTag able to find this child next time.
        childFragmentManager.beginTransaction().replace(R.id.ticketFragmentContainer, mContentFragment, GameServersContentFragment::class.java.simpleName).commit()
    }

    private fun showServersTimePopupWindow(sortTextView: CheckedTextView, listener: (String) -> Unit) {
        MtaHelper.onEvent("开服表", "开测Tab", "开测时间")
        sortTextView.isChecked = true
        sortTextView.setTextColor(getColor(R.color.theme))
        val popupView: View = LayoutInflater.from(sortTextView.context).inflate(R.layout.popup_ticket_time, null)
        val popupWindow = PopupWindow(popupView, RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT)

        val allTicketTextView = popupView.findViewById<CheckedTextView>(R.id.allTicketTextView)
        val todayTicketTextView = popupView.findViewById<CheckedTextView>(R.id.todayTicketTextView)
        val tomorrowTicketTextView = popupView.findViewById<CheckedTextView>(R.id.tomorrowTicketTextView)
        val afterTicketTextView = popupView.findViewById<CheckedTextView>(R.id.afterTicketTextView)
        val hourContainerFrameLayout = popupView.findViewById<LinearLayout>(R.id.hourContainerFrameLayout)
        val lineView = popupView.findViewById<View>(R.id.lineView)
        lineView.visibility = View.GONE

        todayTicketTextView.text = "今日开测"
        tomorrowTicketTextView.text = "明日开测"
        afterTicketTextView.text = "后续开测"

        // The popup restores its checked state from the header's current text. Only the default
        // and "后续开测" labels are handled here; the two day labels are handled just below.
        when (sortTextView.text) {
            "开测时间" -> allTicketTextView.isChecked = true
            "后续开测" -> afterTicketTextView.isChecked = true
        }

        if (sortTextView.text.contains("今日开测")) {
            todayTicketTextView.isChecked = true
            hourContainerFrameLayout.visibility = View.VISIBLE
        }
        if (sortTextView.text.contains("明日开测")) {
            tomorrowTicketTextView.isChecked = true
            hourContainerFrameLayout.visibility = View.VISIBLE
        }

        // Any children of the hour container are cleared, even when the day checks above have made
        // it visible.
        hourContainerFrameLayout.removeAllViews()

        val normalColor = R.color.text_fb
        val selectedColor = R.color.theme
        // Each option gets a selector colour, so its isChecked state alone switches it between
        // text_fb and theme.
        allTicketTextView.setTextColor(DrawableView.getSelectorColorStyle(normalColor, selectedColor))
        todayTicketTextView.setTextColor(DrawableView.getSelectorColorStyle(normalColor, selectedColor))
        tomorrowTicketTextView.setTextColor(DrawableView.getSelectorColorStyle(normalColor, selectedColor))
        afterTicketTextView.setTextColor(DrawableView.getSelectorColorStyle(normalColor, selectedColor))

        // A tap on the popup background outside the options closes it.
        popupView.setOnClickListener {
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            }
        }

        // The listener runs before dismiss, so the dismiss handler already sees time set to
        // "开测时间", which is non-empty, and leaves the header in the theme colour.
        allTicketTextView.setOnClickListener {
            sortTextView.text = "开测时间"
            listener.invoke("开测时间")
            popupWindow.dismiss()
        }

        afterTicketTextView.setOnClickListener {
            // Tapping an option that is already checked does nothing, so the list is not refreshed
            // twice with the same value.
            if (!afterTicketTextView.isChecked) {
                afterTicketTextView.isChecked = true
                sortTextView.text = "后续开测"
                listener.invoke("后续开测")
                popupWindow.dismiss()
            }
        }

        // Here dismiss fires before the listener. The dismiss handler therefore checks the time
        // value from before this choice.
        todayTicketTextView.setOnClickListener {
            if (!todayTicketTextView.isChecked) {
                todayTicketTextView.isChecked = true
                popupWindow.dismiss()
                listener.invoke("今日开测")
                sortTextView.text = "今日开测"
            }
        }

        tomorrowTicketTextView.setOnClickListener {
            if (!tomorrowTicketTextView.isChecked) {
                tomorrowTicketTextView.isChecked = true
                popupWindow.dismiss()
                listener.invoke("明日开测")
                sortTextView.text = "明日开测"
            }
        }
        // A focusable popup takes touch input and can be closed by touches outside it or by the
        // back key.
        popupWindow.isTouchable = true
        popupWindow.isFocusable = true
        // On close the header is unchecked. It returns to text_fb only while no time value is
        // stored.
        popupWindow.setOnDismissListener {
            sortTextView.isChecked = false
            if (time.isNullOrEmpty()) {
                sortTextView.setTextColor(getColor(R.color.text_fb))
            }
        }
        popupWindow.showAsDropDown(sortTextView)
    }

    /**
     * Works like the time popup, but the options are plain TextViews highlighted by comparing
     * testType, not by checked state.
     */
    private fun showServersStatusPopupWindow(sortTextView: CheckedTextView, listener: (String, String) -> Unit) {
        MtaHelper.onEvent("开服表", "开测Tab", "测试状态")

        sortTextView.isChecked = true
        sortTextView.setTextColor(getColor(R.color.theme))

        val popupView: View = LayoutInflater.from(context).inflate(R.layout.popup_test_status, null)
        val popupWindow = PopupWindow(popupView, RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT)

        val openTestTextView = popupView.findViewById<TextView>(R.id.allTicketTextView)
        val alphaTestTextView = popupView.findViewById<TextView>(R.id.alphaTestTextView) // 公测
        val closeInnerTextView = popupView.findViewById<TextView>(R.id.closeInnerTextView) // 不删档测
        val openInnerTextView = popupView.findViewById<TextView>(R.id.openInnerTextView) // 删档测

        // A testType that matches none of these branches leaves every option in its layout colour.
        when (testType) {
            "开测" -> openTestTextView.setTextColor(getColor(R.color.theme))
            "公测" -> alphaTestTextView.setTextColor(getColor(R.color.theme))
            "不删档内测" -> closeInnerTextView.setTextColor(getColor(R.color.theme))
            "删档内测" -> openInnerTextView.setTextColor(getColor(R.color.theme))
        }

        popupView.setOnClickListener {
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            }
        }
        // Dismiss runs before the listener, so the dismiss check on testType sees the previous
        // type, not the one just chosen.
        openTestTextView.setOnClickListener {
            popupWindow.dismiss()
            listener.invoke("开测", "开测")
        }
        alphaTestTextView.setOnClickListener {
            popupWindow.dismiss()
            listener.invoke("公测", "公测")
        }
        closeInnerTextView.setOnClickListener {
            popupWindow.dismiss()
            listener.invoke("不删档内测", "不删档内测")
        }
        openInnerTextView.setOnClickListener {
            popupWindow.dismiss()
            listener.invoke("删档内测", "删档内测")
        }

        popupWindow.isTouchable = true
        popupWindow.isFocusable = true
        // The header keeps the theme colour only while testType is something other than the
        // default "开测".
        popupWindow.setOnDismissListener {
            sortTextView.isChecked = false
            if (testType == "开测") {
                sortTextView.setTextColor(getColor(R.color.text_fb))
            }
        }
        popupWindow.showAsDropDown(sortTextView)
    }

    /**
     * Restores both headers and both fields to their defaults and reloads the child list. It needs
     * onViewCreated to have run first, because it touches the bound views and mContentFragment.
     */
    fun resetState() {
        time = null
        testType = "开测"

        mServersTime.text = "开测时间"
        mServersStatus.text = "测试状态"
        mServersTime.setTextColor(getColor(R.color.text_fb))
        mServersStatus.setTextColor(getColor(R.color.text_fb))

        mContentFragment.setFilters(null, null, testType, time)
    }

    /**
     * Resolved lazily from the fragment's view by id, so it is usable only while that view exists.
     */
    private val mServersTime by bindView<CheckedTextView>(R.id.mServersTime)

    private val mServersStatus by bindView<CheckedTextView>(R.id.mServersStatus)

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
