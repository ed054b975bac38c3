/*
 * Tells a list to redraw one row when a page it opened comes back: sync reads the row's position
 * from the returned intent and calls notifyChanged only when OnSyncCallBack.getItem finds an item
 * at that position.
 */
package com.gh.common.util

import android.content.Intent

/** A list whose rows another page may have changed. */
interface OnSyncCallBack {
    fun getItem(position: Int): Any?

    fun notifyChanged(position: Int)
}

/**
 * Brings a row up to date when a page opened from it comes back: the result names the row by
 * its position (extra "syncPosition").
 */
object SyncDataBetweenPageHelper {
    const val SYNC_POSITION = "syncPosition"

    @JvmStatic
    fun sync(intent: Intent?, callBack: OnSyncCallBack) {
        // A null intent and a missing extra both give -1, so nothing is refreshed.
        val position = intent?.getIntExtra(SYNC_POSITION, -1) ?: -1
        if (position >= 0 && callBack.getItem(position) != null) {
            callBack.notifyChanged(position)
        }
    }
}
