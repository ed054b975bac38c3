/*
 * Kotlin helpers for screens: throttling taps by key, running an action only for a signed-in user
 * or an attached fragment, and a page-selected listener for ViewPager.
 */
package com.gh.common.util

import android.content.Context
import android.os.SystemClock
import android.util.SparseLongArray
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

/**
 * Shared by every caller, so two actions that must not throttle each other need different keys.
 */
private val lastTaps = SparseLongArray()

/**
 * Runs the action unless the same key ran it less than interval ms ago.
 */
fun onTap(key: Int, interval: Long, action: () -> Unit) {
    val now = SystemClock.elapsedRealtime()
    val last = lastTaps.get(key, -1L)
    // Skipped taps don't move the mark. With interval 300, a run at 1000 blocks a tap at 1200, but
    // a tap at 1350 runs.
    if (last >= 0 && now >= last && now - last < interval) return
    lastTaps.put(key, now)
    action()
}

fun debounceActionWithInterval(key: Int, interval: Long = 300, action: () -> Unit) {
    onTap(key, interval, action)
}

/** Runs the action for a signed-in user; a signed-out one is asked to sign in first. */
fun Context.checkLogin(entrance: String?, action: () -> Unit) {
    CheckLoginUtils.checkLogin(this, entrance) { action() }
}

fun Fragment.ifLogin(entrance: String?, action: () -> Unit) {
    requireContext().checkLogin(entrance, action)
}

/** Runs the action once the fragment is still attached to its screen. */
fun Fragment.checkThenRun(action: () -> Unit) {
    if (isAdded) action()
}

fun ViewPager.doOnPageSelected(action: (Int) -> Unit) {
    // Each call adds another listener and none is removed here, so calling twice runs both
    // actions.
    addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            action(position)
        }
    })
}
