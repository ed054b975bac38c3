// Stand-in for the EasyFloat floating-window library, which the Maven registry does not serve.
// Written from this app's call sites only; it implements just the members the app uses.
package com.lzf.easyfloat.core

import android.content.Context
import android.view.View

/** Keeps the live floats by tag. Call from the main thread. */
internal object AppFloatManager {

    private val floats = LinkedHashMap<String, AppFloat>()

    operator fun get(tag: String?): AppFloat? = floats[tag ?: FloatConfig.DEFAULT_TAG]

    fun create(context: Context, config: FloatConfig) {
        val result = config.callbacks?.createResultAction
        if (config.layoutId == 0) {
            result?.invoke(false, "No layout set for float '${config.tag}'", null)
            return
        }
        if (floats.containsKey(config.tag)) {
            result?.invoke(false, "A float tagged '${config.tag}' already exists", null)
            return
        }
        val float = AppFloat(context, config)
        // Registered before the callback runs, so the callback can already look the float up.
        floats[config.tag] = float
        try {
            float.attach()
        } catch (e: Exception) {
            floats.remove(config.tag)
            float.detach()
            result?.invoke(false, e.message ?: e.toString(), null)
            return
        }
        result?.invoke(true, null, float.holder)
    }

    fun isShowing(tag: String?): Boolean = get(tag)?.isVisible == true

    fun view(tag: String?): View? = get(tag)?.holder

    fun setVisible(tag: String?, visible: Boolean) {
        get(tag)?.setVisible(visible)
    }

    fun dismiss(tag: String?) {
        floats.remove(tag ?: FloatConfig.DEFAULT_TAG)?.detach()
    }
}
