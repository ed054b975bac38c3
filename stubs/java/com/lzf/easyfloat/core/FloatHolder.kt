// Stand-in for the EasyFloat floating-window library, which the Maven registry does not serve.
// Written from this app's call sites only; it implements just the members the app uses.
package com.lzf.easyfloat.core

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * Root view of a float window. The float's layout is inflated into it.
 *
 * When dragging is on, a move beyond the touch slop becomes a drag: the children (and the holder's
 * own click handling) get ACTION_CANCEL and the window follows the finger. A tap without movement
 * goes through untouched, so click listeners still fire.
 */
@SuppressLint("ViewConstructor")
internal class FloatHolder(context: Context, private val appFloat: AppFloat) : FrameLayout(context) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downRawX = 0f
    private var downRawY = 0f
    private var startX = 0
    private var startY = 0
    private var tracking = false
    private var dragging = false

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (!appFloat.config.dragEnable) return super.dispatchTouchEvent(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                appFloat.cancelSnap()
                downRawX = ev.rawX
                downRawY = ev.rawY
                startX = appFloat.params.x
                startY = appFloat.params.y
                tracking = true
                dragging = false
                super.dispatchTouchEvent(ev)
                // Claim the gesture even if no child wants it, so the moves keep coming.
                return true
            }
            MotionEvent.ACTION_MOVE -> if (tracking) {
                val dx = ev.rawX - downRawX
                val dy = ev.rawY - downRawY
                if (!dragging && (abs(dx) > touchSlop || abs(dy) > touchSlop)) {
                    dragging = true
                    val cancel = MotionEvent.obtain(ev)
                    cancel.action = MotionEvent.ACTION_CANCEL
                    super.dispatchTouchEvent(cancel)
                    cancel.recycle()
                }
                if (dragging) {
                    appFloat.moveTo(startX + dx.toInt(), startY + dy.toInt())
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                tracking = false
                if (dragging) {
                    dragging = false
                    appFloat.snapToSide()
                    return true
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
