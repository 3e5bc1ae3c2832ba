/*
 * Subclasses build the Completable, and execute adds subscribeOn the io scheduler, so the work
 * starts there once subscribed.
 */
package app.usecase

import app.schedulers.Schedulers as RxSchedulers
import io.reactivex.Completable

/**
 * Use case for interactor that uses [Completable]
 */
public abstract class CompletableUseCase<in Params> {

    public fun execute(data: Params): Completable = createCompletable(data)
        .subscribeOn(RxSchedulers.io())

    protected abstract fun createCompletable(data: Params): Completable
}
