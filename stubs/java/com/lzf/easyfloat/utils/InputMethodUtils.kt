// Stand-in for the EasyFloat floating-window library, which the Maven registry does not serve.
// Written from this app's call sites only; it implements just the members the app uses.
package com.lzf.easyfloat.utils

import android.view.WindowManager
import com.lzf.easyfloat.core.AppFloatManager

/**
 * Floats are created non-focusable so they never take key events or the soft keyboard from the
 * app below. These calls switch that per float.
 */
object InputMethodUtils {

    /** Lets the float's window take focus, so its text fields can open the soft keyboard. */
    @JvmStatic
    @JvmOverloads
    fun enableInputMethod(tag: String? = null) = setFocusable(tag, true)

    /** Makes the float's window non-focusable again. */
    @JvmStatic
    @JvmOverloads
    fun disableInputMethod(tag: String? = null) = setFocusable(tag, false)

    private fun setFocusable(tag: String?, focusable: Boolean) {
        val float = AppFloatManager[tag] ?: return
        val flags = float.params.flags
        float.params.flags = if (focusable) {
            flags and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE.inv()
        } else {
            flags or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        }
        if (float.params.flags != flags) float.updateLayout()
    }
}
