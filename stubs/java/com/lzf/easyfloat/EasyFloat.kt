// Stand-in for the EasyFloat floating-window library, which the Maven registry does not serve.
// Written from this app's call sites only; it implements just the members the app uses.
package com.lzf.easyfloat

import android.content.Context
import android.view.View
import androidx.annotation.LayoutRes
import com.lzf.easyfloat.core.AppFloatManager
import com.lzf.easyfloat.core.FloatConfig
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.FloatCallbacks
import com.lzf.easyfloat.interfaces.OnAppFloatAnimator

/**
 * App-level floating windows: views added straight to the WindowManager as overlay windows,
 * tracked by tag. Requires the overlay permission (see PermissionUtils). Use from the main thread.
 */
class EasyFloat private constructor() {

    companion object {
        /** Starts building a float. The application context is used for the window. */
        @JvmStatic
        fun with(context: Context): Builder = Builder(context)

        /** True when a float with this tag exists and is visible. */
        @JvmStatic
        @JvmOverloads
        fun appFloatIsShow(tag: String? = null): Boolean = AppFloatManager.isShowing(tag)

        /** The holder view (a FrameLayout holding the inflated layout) of the float, or null. */
        @JvmStatic
        @JvmOverloads
        fun getAppFloatView(tag: String? = null): View? = AppFloatManager.view(tag)

        /** Makes a hidden float visible again. Does nothing if there is no such float. */
        @JvmStatic
        @JvmOverloads
        fun showAppFloat(tag: String? = null) = AppFloatManager.setVisible(tag, true)

        /** Hides the float but keeps it (and its state) for a later showAppFloat. */
        @JvmStatic
        @JvmOverloads
        fun hideAppFloat(tag: String? = null) = AppFloatManager.setVisible(tag, false)

        /** Removes the float's window and forgets the tag. */
        @JvmStatic
        @JvmOverloads
        fun dismissAppFloat(tag: String? = null) = AppFloatManager.dismiss(tag)
    }

    class Builder internal constructor(private val context: Context) {

        private val config = FloatConfig()

        fun setSidePattern(sidePattern: SidePattern): Builder = apply { config.sidePattern = sidePattern }

        fun setLayout(@LayoutRes layoutId: Int): Builder = apply { config.layoutId = layoutId }

        fun setTag(floatTag: String?): Builder = apply { config.tag = floatTag ?: FloatConfig.DEFAULT_TAG }

        /** Top-left position of the window, in pixels. */
        fun setLocation(x: Int, y: Int): Builder = apply {
            config.x = x
            config.y = y
        }

        fun setDragEnable(dragEnable: Boolean): Builder = apply { config.dragEnable = dragEnable }

        fun setShowPattern(showPattern: ShowPattern): Builder = apply { config.showPattern = showPattern }

        /** Null (the default) means no enter/exit animation. */
        fun setAppFloatAnimator(animator: OnAppFloatAnimator?): Builder = apply { config.animator = animator }

        fun setMatchParent(widthMatch: Boolean = false, heightMatch: Boolean = false): Builder = apply {
            config.matchWidth = widthMatch
            config.matchHeight = heightMatch
        }

        /** registerCallback { createResult { isCreated, msg, view -> ... } } */
        fun registerCallback(builder: FloatCallbacks.() -> Unit): Builder = apply {
            config.callbacks = FloatCallbacks().apply(builder)
        }

        /**
         * Creates and adds the float. The createResult callback runs synchronously, after the
         * float is registered under its tag. A tag that already exists is not created again
         * (createResult gets false).
         */
        fun show() = AppFloatManager.create(context, config)
    }
}
