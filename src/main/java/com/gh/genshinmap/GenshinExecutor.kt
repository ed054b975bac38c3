/*
 * Lazily creates one MainThreadExecutor and sends runOnMainThread blocks through it.
 */
package com.gh.genshinmap

private val uiExecutorLazy = lazy { MainThreadExecutor() }

fun runOnMainThread(f: () -> Unit) {
    uiExecutor.execute(f)
}

private val uiExecutor: MainThreadExecutor by uiExecutorLazy
