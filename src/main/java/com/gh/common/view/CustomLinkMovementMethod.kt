/*
 * One LinkMovementMethod, created when the companion object loads, shared by every TextView that
 * asks getInstance for it.
 */
package com.gh.common.view

import android.text.method.LinkMovementMethod

/** Lets the clickable spans of a text take taps. */
class CustomLinkMovementMethod : LinkMovementMethod() {

    companion object {
        private val sInstance = CustomLinkMovementMethod()

        @JvmStatic
        fun getInstance(): CustomLinkMovementMethod = sInstance
    }
}
