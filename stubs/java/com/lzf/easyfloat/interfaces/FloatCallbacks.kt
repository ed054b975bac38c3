// Stand-in for the EasyFloat floating-window library, which the Maven registry does not serve.
// Written from this app's call sites only; it implements just the members the app uses.
package com.lzf.easyfloat.interfaces

import android.view.View

/** Receiver of the registerCallback { ... } DSL. */
class FloatCallbacks {

    /**
     * EasyFloat also offers show, hide, dismiss and drag callbacks.
     */
    internal var createResultAction: ((Boolean, String?, View?) -> Unit)? = null

    /**
     * Called once the float has been created (isCreated = true, view = the float's holder) or
     * has failed (isCreated = false, msg = the reason, view = null).
     */
    fun createResult(action: (isCreated: Boolean, msg: String?, view: View?) -> Unit) {
        createResultAction = action
    }
}
