/*
 * Loads a hub page by id as a Maybe, maps the response to a HubPage through HubPageFactory, and
 * retries after a fixed delay when the mapped error carries internal code 3.
 */
package app.adstate

import com.lanvonex.core.service.retrofit.ZapiExceptionMapper
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit

class HubPageLoader(private val initialPageId: String, private val pageZapiDataSource: PageRepository, private val hubPageFactory: HubPageFactory, private val zapiExceptionFactory: ZapiExceptionMapper) {
    fun loadPage(delaySeconds: Long = 3) = loadPage(initialPageId, delaySeconds)

    /**
     * Maybe.defer makes each resubscription from retryWhen call fetchPage again instead of
     * replaying the first result.
     */
    fun loadPage(pageId: String, delaySeconds: Long = 3): Maybe<HubPage> = Maybe.defer {
        pageZapiDataSource.fetchPage(pageId).flatMapMaybe { Maybe.just(hubPageFactory.createHubPage(it)) }
    }.retryWhen { errors ->
        // Retries only on error code 3, at most 5 times, each after a delay of delaySeconds
        errors.zipWith(Flowable.range(1, 5), BiFunction<Throwable, Int, Int> { throwable, retryCount ->
            val exception = zapiExceptionFactory.toZapiException(throwable)
            // Each error is paired with a count from 1 to 5; an error with another code, or the
            // fifth code 3 error (count 5), is rethrown and ends the Maybe.
            return@BiFunction when (exception.internalCode == 3 && retryCount < 5) {
                true -> {
                    retryCount
                }
                false -> throw throwable
            }
        }).flatMap { Flowable.timer(delaySeconds, TimeUnit.SECONDS) }
    }
}
