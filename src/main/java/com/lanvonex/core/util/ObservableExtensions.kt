package com.lanvonex.core.util

import i.a.b
import i.a.c0.c
import i.a.l_2
import i.a.o_2
import i.a.w

/**
 * Shared tag for every error logged by these helpers.
 */
private const val TAG = "ObservableExtensions"

/**
 * Subscribe to observable without doing anything on error except logging it.
 */
fun <T> o_2<T>.subscribeWithErrorLog(onNext: (value: T) -> Unit): c {
    // The error lambda only logs, so errors never reach the caller; error.message may be null.
    return this.a(onNext
    ) { error -> Logger.errorWithThrowable(TAG, error.message, error) }
}

/**
 * Subscribe to observable without doing anything on error except logging it.
 */
fun <T> w<T>.subscribeWithErrorLog(onNext: (value: T) -> Unit): c {
    return this.a(
        onNext
    ) { error -> Logger.errorWithThrowable(TAG, error.message, error) }
}

/**
 * Subscribe to observable without doing anything on error except logging it.
 */
fun <T> l_2<T>.subscribeWithErrorLog(onNext: (value: T) -> Unit): c {
    return this.a(
        onNext
    ) { error -> Logger.errorWithThrowable(TAG, error.message, error) }
}

/**
 * Subscribe to observable without doing anything on error except logging it.
 */
fun b.subscribeWithErrorLog(): c {
    // The first lambda takes no value and does nothing; only errors are handled.
    return this.a(
        { },
        { error -> Logger.errorWithThrowable(TAG, error.message, error) }
    )
}
