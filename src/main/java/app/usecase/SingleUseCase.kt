package app.usecase

import app.schedulers.Schedulers as RxSchedulers
import io.reactivex.Single

/**
 * Use case for interactor that uses [Single]
 */
public abstract class SingleUseCase<T : Any, in Params> {

    /**
     * createSingle runs on the caller's thread; subscription moves to RxSchedulers.io().
     */
    public fun execute(data: Params): Single<T> = createSingle(data)
        .subscribeOn(RxSchedulers.io())

    protected abstract fun createSingle(data: Params): Single<T>
}
