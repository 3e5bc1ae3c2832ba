package com.lanvonex.core.util

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * Shared tag for every error logged by these helpers.
 */
private const val TAG = "ObservableExtensions"

/**
 * Subscribe to observable without doing anything on error except logging it.
 */
fun <T> Observable<T>.subscribeWithErrorLog(onNext: (value: T) -> Unit): Disposable {
    // The error lambda only logs, so errors never reach the caller; error.message may be null.
    return this.subscribe(onNext
    ) { error -> Logger.errorWithThrowable(TAG, error.message, error) }
}

/**
 * Subscribe to observable without doing anything on error except logging it.
 */
fun <T> Single<T>.subscribeWithErrorLog(onNext: (value: T) -> Unit): Disposable {
    return this.subscribe(
        onNext
    ) { error -> Logger.errorWithThrowable(TAG, error.message, error) }
}

/**
 * Subscribe to observable without doing anything on error except logging it.
 */
fun <T> Maybe<T>.subscribeWithErrorLog(onNext: (value: T) -> Unit): Disposable {
    return this.subscribe(
        onNext
    ) { error -> Logger.errorWithThrowable(TAG, error.message, error) }
}

/**
 * Subscribe to observable without doing anything on error except logging it.
 */
fun Completable.subscribeWithErrorLog(): Disposable {
    // The first lambda takes no value and does nothing; only errors are handled.
    return this.subscribe(
        { },
        { error -> Logger.errorWithThrowable(TAG, error.message, error) }
    )
}
