/*
 * Offers two shared executors: uiExecutor posts work to the main thread, optionally after a delay
 * in milliseconds, and ioExecutor is a cached pool that reuses idle threads. io sends a lambda to
 * that pool.
 */
package com.gh.common

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

object AppExecutor {

    @JvmStatic
    val uiExecutor = MainThreadExecutor()

    @JvmStatic
    val ioExecutor: Executor = Executors.newCachedThreadPool()

    class MainThreadExecutor : Executor {
        private val mainHandler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            mainHandler.post(command)
        }

        fun executeWithDelay(command: Runnable, delay: Long) {
            mainHandler.postDelayed(command, delay)
        }
    }
}

fun io(f: () -> Unit) {
    AppExecutor.ioExecutor.execute(f)
}
