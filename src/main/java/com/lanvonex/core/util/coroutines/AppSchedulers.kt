package com.lanvonex.core.util.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Coroutine dispatchers used by workers and presenters (withContext / CoroutineScope), the
 * coroutine counterpart of app.schedulers.Schedulers. io() and background() run blocking work off
 * the main thread, main() and context() run on the main thread.
 */
object AppSchedulers {

    @JvmStatic
    fun io(): CoroutineDispatcher = Dispatchers.IO

    @JvmStatic
    fun background(): CoroutineDispatcher = io()

    @JvmStatic
    fun main(): CoroutineDispatcher = Dispatchers.Main

    @JvmStatic
    fun context(): CoroutineDispatcher = main()
}
