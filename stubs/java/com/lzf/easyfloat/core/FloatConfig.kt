// Stand-in for the EasyFloat floating-window library, which the Maven registry does not serve.
// Written from this app's call sites only; it implements just the members the app uses.
package com.lzf.easyfloat.core

import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.FloatCallbacks
import com.lzf.easyfloat.interfaces.OnAppFloatAnimator

/** Settings collected by EasyFloat.Builder. */
internal class FloatConfig {
    var layoutId: Int = 0
    var tag: String = DEFAULT_TAG
    var x: Int = 0
    var y: Int = 0
    var dragEnable: Boolean = true
    var sidePattern: SidePattern = SidePattern.DEFAULT
    /**
     * EasyFloat defaults to CURRENT_ACTIVITY, which this stub lacks.
     */
    var showPattern: ShowPattern = ShowPattern.ALL_TIME
    var matchWidth: Boolean = false
    var matchHeight: Boolean = false
    var animator: OnAppFloatAnimator? = null
    var callbacks: FloatCallbacks? = null

    companion object {
        const val DEFAULT_TAG = "default"
    }
}
