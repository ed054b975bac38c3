// Stand-in for the EasyFloat floating-window library, which the Maven registry does not serve.
// Written from this app's call sites only; it implements just the members the app uses.
package com.lzf.easyfloat.enums

/** When an app-level float is visible. Only [ALL_TIME] (shown regardless of app state) is supported. */
enum class ShowPattern {
    /**
     * EasyFloat also has CURRENT_ACTIVITY, FOREGROUND and BACKGROUND.
     */
    ALL_TIME
}
