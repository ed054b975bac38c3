/*
 * Runs each submitted command later on the main thread by posting it to a main-looper Handler.
 */
package com.gh.genshinmap

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

internal class MainThreadExecutor : Executor {
    private val mainHandler = Handler(Looper.getMainLooper())
    override fun execute(command: Runnable) {
        mainHandler.post(command)
    }
}
