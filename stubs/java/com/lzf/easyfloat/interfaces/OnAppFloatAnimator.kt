// Stand-in for the EasyFloat floating-window library, which the Maven registry does not serve.
// Written from this app's call sites only; it implements just the members the app uses.
package com.lzf.easyfloat.interfaces

import android.animation.Animator
import android.view.View

/** Optional enter/exit animations for an app float. Returning null means no animation. */
interface OnAppFloatAnimator {
    fun enterAnim(view: View): Animator? = null
    fun exitAnim(view: View): Animator? = null
}
