// Stand-in for the EasyFloat floating-window library, which the Maven registry does not serve.
// Written from this app's call sites only; it implements just the members the app uses.
package com.lzf.easyfloat.core

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.lzf.easyfloat.enums.SidePattern

/** One float window: its holder view, its layout params and the WindowManager it lives in. */
internal class AppFloat(context: Context, val config: FloatConfig) {

    private val appContext: Context = context.applicationContext ?: context
    val windowManager: WindowManager = appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val params: WindowManager.LayoutParams = buildParams()
    val holder: FloatHolder = FloatHolder(appContext, this)

    private var added = false
    private var snapAnimator: ValueAnimator? = null

    private fun buildParams() = WindowManager.LayoutParams().apply {
        type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            @Suppress("DEPRECATION")
            WindowManager.LayoutParams.TYPE_PHONE
        }
        format = PixelFormat.RGBA_8888
        gravity = Gravity.START or Gravity.TOP
        flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        width = if (config.matchWidth) WindowManager.LayoutParams.MATCH_PARENT else WindowManager.LayoutParams.WRAP_CONTENT
        height = if (config.matchHeight) WindowManager.LayoutParams.MATCH_PARENT else WindowManager.LayoutParams.WRAP_CONTENT
        x = config.x
        y = config.y
    }

    /** Inflates the layout into the holder and adds the holder to the window manager. */
    fun attach() {
        LayoutInflater.from(appContext).inflate(config.layoutId, holder, true)
        windowManager.addView(holder, params)
        added = true
        config.animator?.enterAnim(holder)?.start()
    }

    fun setVisible(visible: Boolean) {
        holder.visibility = if (visible) View.VISIBLE else View.GONE
    }

    val isVisible: Boolean get() = added && holder.visibility == View.VISIBLE

    fun updateLayout() {
        if (!added) return
        try {
            windowManager.updateViewLayout(holder, params)
        } catch (ignored: IllegalArgumentException) {
            // The view is no longer attached to the window manager.
        }
    }

    fun moveTo(x: Int, y: Int) {
        params.x = x
        params.y = y
        updateLayout()
    }

    fun cancelSnap() {
        snapAnimator?.cancel()
        snapAnimator = null
    }

    /** Moves the float to the edge picked by config.sidePattern after a drag. */
    fun snapToSide() {
        val metrics = holder.resources.displayMetrics
        val screenW = metrics.widthPixels
        val screenH = metrics.heightPixels
        val w = holder.width
        val h = holder.height
        val maxX = (screenW - w).coerceAtLeast(0)
        val maxY = (screenH - h).coerceAtLeast(0)
        val x = params.x.coerceIn(0, maxX)
        val y = params.y.coerceIn(0, maxY)
        val left = x
        val right = maxX - x
        val top = y
        val bottom = maxY - y

        var targetX = x
        var targetY = y
        when (config.sidePattern) {
            SidePattern.DEFAULT -> Unit
            SidePattern.RESULT_LEFT -> targetX = 0
            SidePattern.RESULT_RIGHT -> targetX = maxX
            SidePattern.RESULT_TOP -> targetY = 0
            SidePattern.RESULT_BOTTOM -> targetY = maxY
            SidePattern.RESULT_HORIZONTAL -> targetX = if (left <= right) 0 else maxX
            SidePattern.RESULT_VERTICAL -> targetY = if (top <= bottom) 0 else maxY
            SidePattern.RESULT_SIDE -> when (minOf(left, right, top, bottom)) {
                left -> targetX = 0
                right -> targetX = maxX
                top -> targetY = 0
                else -> targetY = maxY
            }
        }
        animateTo(targetX, targetY)
    }

    private fun animateTo(targetX: Int, targetY: Int) {
        cancelSnap()
        val fromX = params.x
        val fromY = params.y
        if (fromX == targetX && fromY == targetY) return
        snapAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 200L
            addUpdateListener {
                val f = it.animatedValue as Float
                moveTo(fromX + ((targetX - fromX) * f).toInt(), fromY + ((targetY - fromY) * f).toInt())
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Make sure the last frame lands exactly on the edge.
                    moveTo(targetX, targetY)
                }
            })
            start()
        }
    }

    /** Removes the holder from the window manager (after the exit animation, if there is one). */
    fun detach() {
        cancelSnap()
        if (!added) return
        val exit = config.animator?.exitAnim(holder)
        if (exit == null) {
            removeNow()
        } else {
            exit.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) = removeNow()
            })
            exit.start()
        }
    }

    private fun removeNow() {
        if (!added) return
        added = false
        try {
            windowManager.removeView(holder)
        } catch (ignored: IllegalArgumentException) {
            // Already gone.
        }
    }
}
