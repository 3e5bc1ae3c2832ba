package app.usecase

import app.schedulers.Schedulers as RxSchedulers
import io.reactivex.Maybe

/**
 * Use case for interactor that uses [Maybe]
 */
public abstract class MaybeUseCase<T : Any, in Params> {

    /**
     * createMaybe runs on the caller's thread; subscription moves to RxSchedulers.io().
     */
    public fun execute(data: Params): Maybe<T> = createMaybe(data)
        .subscribeOn(RxSchedulers.io())

    protected abstract fun createMaybe(data: Params): Maybe<T>
}
