/*
 * Subclasses build the stream, and execute subscribes it on the io scheduler, so upstream work
 * runs there, not on the calling thread.
 */
package app.usecase

import app.schedulers.Schedulers as RxSchedulers
import io.reactivex.Observable

/**
 * Use case for interactor that uses [Observable]
 */
public abstract class ObservableUseCase<T : Any, in Params> {

    public fun execute(data: Params): Observable<T> = createObservable(data)
        .subscribeOn(RxSchedulers.io())

    protected abstract fun createObservable(data: Params): Observable<T>
}
