/*
 * One shared Gson for the app, so every caller serializes with the same default settings.
 */
package com.gh.common.util

import com.google.gson.Gson

object GsonUtils {

    @JvmStatic
    val gson = Gson()

    @JvmStatic
    fun toJson(any: Any?): String = gson.toJson(any)
}
