// Stand-in for the EasyFloat floating-window library, which the Maven registry does not serve.
// Written from this app's call sites only; it implements just the members the app uses.
package com.lzf.easyfloat.interfaces

/** Receives the outcome of an overlay-permission request. */
interface OnPermissionResult {
    fun permissionResult(isOpen: Boolean)
}
